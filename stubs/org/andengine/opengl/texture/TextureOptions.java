// Stand-in for AndEngine's TextureOptions: plain, android.graphics based (no OpenGL); only the option the code names.
package org.andengine.opengl.texture;

public class TextureOptions {

	public static final TextureOptions BILINEAR = new TextureOptions();
}
