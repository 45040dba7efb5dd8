// Stand-in for AndEngine's IBitmapTextureAtlasSource: plain, android.graphics based; something that makes a bitmap of a known size.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.Bitmap;

public interface IBitmapTextureAtlasSource {

	int getTextureWidth();

	int getTextureHeight();

	/** A new bitmap of getTextureWidth() x getTextureHeight(); throws if it cannot be made. */
	Bitmap onLoadBitmap();
}
