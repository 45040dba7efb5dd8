// Stand-in for AndEngine's BaseBitmapTextureAtlasSourceDecorator: plain, android.graphics based; paints over a copy of another source's bitmap.
package org.andengine.opengl.texture.atlas.bitmap.source.decorator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * Loads with no Bitmap.Config argument, unlike AndEngine's onLoadBitmap(Config); a copied bitmap
 * is always ARGB_8888.
 */
public abstract class BaseBitmapTextureAtlasSourceDecorator implements IBitmapTextureAtlasSource {

	private final IBitmapTextureAtlasSource mDecoratedSource;
	protected Paint mPaint = new Paint();

	public BaseBitmapTextureAtlasSourceDecorator(IBitmapTextureAtlasSource pDecoratedSource) {
		mDecoratedSource = pDecoratedSource;
	}

	/** Paints onto a mutable copy of the decorated source's bitmap. */
	protected abstract void onDecorateBitmap(Canvas pCanvas) throws Exception;

	public abstract BaseBitmapTextureAtlasSourceDecorator deepCopy();

	@Override
	public int getTextureWidth() {
		return mDecoratedSource.getTextureWidth();
	}

	@Override
	public int getTextureHeight() {
		return mDecoratedSource.getTextureHeight();
	}

	@Override
	public Bitmap onLoadBitmap() {
		Bitmap source = mDecoratedSource.onLoadBitmap();
		Bitmap bitmap = source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
		try {
			onDecorateBitmap(new Canvas(bitmap));
		} catch (Exception e) {
			throw new IllegalStateException("Decorating the bitmap failed", e);
		}
		return bitmap;
	}
}
