package org.andengine.opengl.texture;

/** Engine stand-in (stubs/): the holder of loaded textures; nothing is drawn here, so it holds none. */
public class TextureManager {
}
