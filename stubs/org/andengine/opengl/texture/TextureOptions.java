package org.andengine.opengl.texture;

/** Engine stand-in (stubs/): how a texture is filtered when drawn, which the stand-in does not do. */
public final class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
