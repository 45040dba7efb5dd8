// Stand-in for AndEngine's ITextureRegion: plain, android.graphics based; a region is a bitmap and its size.
package org.andengine.opengl.texture.region;

import android.graphics.Bitmap;

public interface ITextureRegion {

	float getWidth();

	float getHeight();

	void setTextureWidth(float pTextureWidth);

	void setTextureHeight(float pTextureHeight);

	/** The region's pixels (its source's bitmap, cut to the region's size); null if none. */
	Bitmap getBitmap();
}
