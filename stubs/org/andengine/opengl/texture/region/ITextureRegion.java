package org.andengine.opengl.texture.region;

/** Engine stand-in (stubs/): a part of a texture, known here by its size. */
public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
