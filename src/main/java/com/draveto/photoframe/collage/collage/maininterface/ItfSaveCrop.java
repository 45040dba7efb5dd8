/*
 * A callback that receives a bitmap together with the path to save it under.
 */
package com.draveto.photoframe.collage.collage.maininterface;

import android.graphics.Bitmap;

public interface ItfSaveCrop {
	public void onSave(Bitmap mBitmap, String mPathSave);
}
