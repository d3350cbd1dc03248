package org.andengine.opengl.texture.atlas.buildable.builder;

/** Engine stand-in (stubs/): places the sources of an atlas in it. */
public interface ITextureAtlasBuilder<S, T> {
	class TextureAtlasBuilderException extends Exception {
		private static final long serialVersionUID = 1L;
	}
}
