package org.andengine.opengl.texture.atlas.buildable.builder;

/** Engine stand-in (stubs/): the engine's packing builder; no pixels are packed here. */
public class BlackPawnTextureAtlasBuilder<S, T> implements ITextureAtlasBuilder<S, T> {
	public BlackPawnTextureAtlasBuilder(final int pTextureAtlasBorderSpacing, final int pTextureAtlasSourceSpacing, final int pTextureAtlasSourcePadding) {
	}
}
