package org.andengine.opengl.font;

/** Engine stand-in (stubs/): a typeface at a size and colour; with nothing drawn, loading it moves no glyphs. */
public class Font {
	public void load() {
	}

	public void unload() {
	}
}
