package org.andengine.engine.options;

/** Engine stand-in (stubs/): the screen orientation a game asks for. */
public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
