// Stand-in for AndEngine's VertexBufferObjectManager: plain; nothing to manage without OpenGL.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
