package org.andengine.opengl.font;

/** Engine stand-in (stubs/): the holder of loaded fonts; nothing is drawn here, so it holds none. */
public class FontManager {
}
