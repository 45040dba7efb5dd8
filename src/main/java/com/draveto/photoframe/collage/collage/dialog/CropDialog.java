/*
 * Lets the user choose a rectangle of a bitmap and returns that region as a new bitmap. The dialog
 * fills the window and puts a CropView in its frame. CropView fits the bitmap to its own size,
 * keeps the crop rectangle in bitmap pixels and updates it from touch. Save reads that rectangle
 * straight from the view to cut the bitmap; Cancel only closes. The scale and image position exist
 * only after the view's first onSizeChanged, so touch mapping and drawing depend on layout having
 * run.
 */
package com.draveto.photoframe.collage.collage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.FrameLayout;

import com.draveto.photoframe.collage.R;
import com.draveto.photoframe.collage.collage.EditCollageActivity;
import com.draveto.photoframe.collage.collage.maininterface.ItfSaveCrop;

/**
 * Shows the bitmap with a crop rectangle, the whole picture at first. Dragging a finger across
 * the picture draws a new rectangle from where it went down to where it is; Save hands the
 * cropped bitmap to ItfSaveCrop.onSave with a null path.
 */
public class CropDialog extends Dialog implements View.OnClickListener {
	private Bitmap mBitmap;
	// Given false by the editor; nothing reads it.
	private boolean mOption;
	private ItfSaveCrop mItfSaveCrop;
	private CropView mCropView;

	public CropDialog(EditCollageActivity context, Bitmap bitmap, boolean option, ItfSaveCrop itfSaveCrop) {
		super(context);
		this.mBitmap = bitmap;
		this.mOption = option;
		this.mItfSaveCrop = itfSaveCrop;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_crop_image);
		// Set after setContentView, the full-window size gives the CropView as much room as
		// possible to fit the picture.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mCropView = new CropView(context, bitmap);
		((FrameLayout) findViewById(R.id.frameCrop)).addView(mCropView,
				new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		findViewById(R.id.btnCropSave).setOnClickListener(this);
		findViewById(R.id.btnCropCancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnCropSave:
			// Because the rectangle is in bitmap pixels, it cuts mBitmap directly; the casts
			// truncate, so a left of 10.7 and a width of 50.9 become x 10 and width 50.
			RectF crop = mCropView.mCrop;
			Bitmap bm = Bitmap.createBitmap(mBitmap, (int) crop.left, (int) crop.top,
					(int) crop.width(), (int) crop.height());
			dismiss();
			mItfSaveCrop.onSave(bm, null);
			break;
		case R.id.btnCropCancel:
			dismiss();
			break;
		}
	}

	/**
	 * Draws the bitmap fitted and centred, darkens what lies outside the crop rectangle and
	 * outlines it. The rectangle is kept in bitmap pixels.
	 */
	private static class CropView extends View {
		private Bitmap mBitmap;
		private RectF mCrop;
		private RectF mImageRect = new RectF();
		private float mScale = 1;
		private float mDownX, mDownY;
		private Paint mShade = new Paint();
		private Paint mBorder = new Paint();

		public CropView(Context context, Bitmap bitmap) {
			super(context);
			this.mBitmap = bitmap;
			this.mCrop = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
			// An alpha of 0x99 is about 60 percent, so the area outside the crop stays visible but
			// dimmed.
			mShade.setColor(0x99000000);
			mBorder.setColor(Color.WHITE);
			mBorder.setStyle(Paint.Style.STROKE);
			mBorder.setStrokeWidth(3);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			// The fit-inside scale is the smaller ratio. A 2000x1000 bitmap in a 1000x1200 view
			// gives min(0.5, 1.2) = 0.5, so it is drawn at 1000x500 with left 0 and top (1200 -
			// 500) / 2 = 350.
			mScale = Math.min((float) w / mBitmap.getWidth(), (float) h / mBitmap.getHeight());
			float left = (w - mBitmap.getWidth() * mScale) / 2f;
			float top = (h - mBitmap.getHeight() * mScale) / 2f;
			mImageRect.set(left, top, left + mBitmap.getWidth() * mScale, top + mBitmap.getHeight() * mScale);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawBitmap(mBitmap, null, mImageRect, null);
			// The crop corners are mapped from bitmap pixels back to view coordinates with the
			// same scale and offset used to draw the bitmap.
			float l = mImageRect.left + mCrop.left * mScale;
			float t = mImageRect.top + mCrop.top * mScale;
			float r = mImageRect.left + mCrop.right * mScale;
			float b = mImageRect.top + mCrop.bottom * mScale;
			// Four bands shade the area around the crop: full-width strips above and below, then
			// left and right pieces limited to t..b, so no area is darkened twice.
			canvas.drawRect(mImageRect.left, mImageRect.top, mImageRect.right, t, mShade);
			canvas.drawRect(mImageRect.left, b, mImageRect.right, mImageRect.bottom, mShade);
			canvas.drawRect(mImageRect.left, t, l, b, mShade);
			canvas.drawRect(r, t, mImageRect.right, b, mShade);
			canvas.drawRect(l, t, r, b, mBorder);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Touch points are mapped back into bitmap pixels, the inverse of onDraw's mapping,
			// and clamped to the bitmap, so the rectangle stays inside it even when the finger
			// leaves the picture.
			float x = Math.min(Math.max((event.getX() - mImageRect.left) / mScale, 0), mBitmap.getWidth());
			float y = Math.min(Math.max((event.getY() - mImageRect.top) / mScale, 0), mBitmap.getHeight());
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = x;
				mDownY = y;
				break;
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				// A tap without a drag leaves the rectangle as it was.
				if (Math.abs(x - mDownX) >= 1 && Math.abs(y - mDownY) >= 1) {
					// Both axes must move by at least one pixel, so a purely horizontal or
					// vertical drag also keeps the old rectangle; min and max order the corners
					// whichever way the finger moved.
					mCrop.set(Math.min(mDownX, x), Math.min(mDownY, y), Math.max(mDownX, x), Math.max(mDownY, y));
					invalidate();
				}
				break;
			}
			// Returning true claims the gesture from ACTION_DOWN, which is what lets the later
			// MOVE and UP events reach this view.
			return true;
		}
	}
}
