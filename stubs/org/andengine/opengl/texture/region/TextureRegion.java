// Stand-in for AndEngine's TextureRegion: plain, android.graphics based; its bitmap comes from its source, made when first needed.
package org.andengine.opengl.texture.region;

import android.graphics.Bitmap;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class TextureRegion implements ITextureRegion {

	private final IBitmapTextureAtlasSource mSource;
	private float mTextureWidth;
	private float mTextureHeight;
	private Bitmap mBitmap;

	public TextureRegion(IBitmapTextureAtlasSource pSource) {
		this(pSource, pSource.getTextureWidth(), pSource.getTextureHeight());
	}

	protected TextureRegion(IBitmapTextureAtlasSource pSource, float pTextureWidth, float pTextureHeight) {
		mSource = pSource;
		mTextureWidth = pTextureWidth;
		mTextureHeight = pTextureHeight;
	}

	public IBitmapTextureAtlasSource getSource() {
		return mSource;
	}

	@Override
	public float getWidth() {
		return mTextureWidth;
	}

	@Override
	public float getHeight() {
		return mTextureHeight;
	}

	@Override
	public void setTextureWidth(float pTextureWidth) {
		mTextureWidth = pTextureWidth;
		mBitmap = null;
	}

	@Override
	public void setTextureHeight(float pTextureHeight) {
		mTextureHeight = pTextureHeight;
		mBitmap = null;
	}

	/** The source's bitmap, cut from its top-left corner to this region's size when that is smaller. */
	@Override
	public Bitmap getBitmap() {
		if (mBitmap == null) {
			Bitmap bitmap = mSource.onLoadBitmap();
			// Clamped to the bitmap; in AndEngine a larger region shows the atlas pixels next to
			// it.
			int w = Math.min((int) mTextureWidth, bitmap.getWidth());
			int h = Math.min((int) mTextureHeight, bitmap.getHeight());
			mBitmap = (w == bitmap.getWidth() && h == bitmap.getHeight()) ? bitmap
					: Bitmap.createBitmap(bitmap, 0, 0, w, h);
		}
		return mBitmap;
	}

	public void clearBitmap() {
		mBitmap = null;
	}
}
