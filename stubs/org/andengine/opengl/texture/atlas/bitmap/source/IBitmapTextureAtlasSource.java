package org.andengine.opengl.texture.atlas.bitmap.source;

/** Engine stand-in (stubs/): an image placed in a bitmap atlas. */
public interface IBitmapTextureAtlasSource {
}
