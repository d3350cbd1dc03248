package org.andengine.opengl.texture.region;

/** Engine stand-in (stubs/): a region cut into tiles; its size is that of a tile. */
public interface ITiledTextureRegion extends ITextureRegion {
	ITextureRegion getTextureRegion(int pTileIndex);

	int getTileCount();
}
