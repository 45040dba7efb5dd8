// Stand-in for AndEngine's Sprite: plain, Canvas-based; draws its region's bitmap stretched to its size, flipped,
// tinted by its colour and faded by its alpha.
package org.andengine.entity.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

/**
 * Ignores the buffer manager, which AndEngine uses to build the sprite's vertex buffer, and draws
 * nothing at all when its region has no bitmap.
 */
public class Sprite extends RectangularShape {

	private final ITextureRegion mTextureRegion;
	private boolean mFlippedHorizontal;
	private boolean mFlippedVertical;

	/** Sized as its region. */
	public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, pVertexBufferObjectManager);
	}

	public Sprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
		mTextureRegion = pTextureRegion;
	}

	public boolean isFlippedHorizontal() {
		return mFlippedHorizontal;
	}

	public void setFlippedHorizontal(final boolean pFlippedHorizontal) {
		mFlippedHorizontal = pFlippedHorizontal;
	}

	public boolean isFlippedVertical() {
		return mFlippedVertical;
	}

	public void setFlippedVertical(final boolean pFlippedVertical) {
		mFlippedVertical = pFlippedVertical;
	}

	@Override
	protected void draw(final GLState pGLState, final Camera pCamera) {
		final Bitmap bitmap = mTextureRegion.getBitmap();
		if (bitmap == null) {
			return;
		}
		final Color color = getColor();
		final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setAlpha(Math.round(color.getAlpha() * 255));
		// Multiplies each colour channel by the sprite's colour (white leaves the bitmap as it is).
		paint.setColorFilter(new LightingColorFilter(new Color(color.getRed(), color.getGreen(), color.getBlue())
				.getARGBPackedInt(), 0));
		final Canvas canvas = pGLState.getCanvas();
		canvas.save();
		canvas.scale(mFlippedHorizontal ? -1 : 1, mFlippedVertical ? -1 : 1, mWidth / 2, mHeight / 2);
		canvas.drawBitmap(bitmap, null, new RectF(0, 0, mWidth, mHeight), paint);
		canvas.restore();
	}
}
