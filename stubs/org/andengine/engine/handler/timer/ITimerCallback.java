package org.andengine.engine.handler.timer;

/** Engine stand-in (stubs/): told each time a TimerHandler's time has passed. */
public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
