package org.andengine.engine.handler;

/** Engine stand-in (stubs/): work done on every update of the engine or of an entity. */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
