// Stand-in for AndEngine's TextureManager: plain, android.graphics based (no OpenGL).
package org.andengine.opengl.texture;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {

	public void loadTexture(BitmapTextureAtlas pTexture) {
		// Loads at once; AndEngine's TextureManager queues the texture and loads it on the GL
		// thread.
		pTexture.load();
	}
}
