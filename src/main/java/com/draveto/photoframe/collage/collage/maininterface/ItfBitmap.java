/*
 * A callback that receives a finished bitmap, such as the text TextDialog renders.
 */
package com.draveto.photoframe.collage.collage.maininterface;

import android.graphics.Bitmap;

public interface ItfBitmap {
	public void onCompleted(Bitmap mBitmap);

}
