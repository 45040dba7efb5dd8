// Stand-in for AndEngine's BitmapTextureFormat: plain, android.graphics based (bitmaps are always ARGB_8888 here).
package org.andengine.opengl.texture.bitmap;

public enum BitmapTextureFormat {
	RGBA_8888
}
