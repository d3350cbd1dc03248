package org.andengine.opengl.vbo;

/** Engine stand-in (stubs/): the holder of graphics buffers; nothing is drawn here, so it holds none. */
public class VertexBufferObjectManager {
}
