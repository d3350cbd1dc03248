package org.andengine.engine.options;

/** Engine stand-in (stubs/): whether a game keeps the screen on. */
public enum WakeLockOptions {
	SCREEN_ON
}
