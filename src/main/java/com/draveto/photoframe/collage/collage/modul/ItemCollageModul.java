/*
 * Builds one photo slot of a collage: an empty slot shows a centred "+" and, when tapped, asks the
 * activity to open the image chooser; once a picture is set, it lets the user drag, pinch-scale
 * and twist it. A transparent child rectangle of the same size receives the touches and shares the
 * gesture fields below with the spacing, midPoint and rotation helpers. create places the chosen
 * bitmap as a child EditorOb. onManagedDraw scissors all drawing to the slot's on-screen bounds,
 * so an enlarged or moved picture is cut at the slot edges.
 */
package com.draveto.photoframe.collage.collage.modul;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.view.View;

import com.draveto.photoframe.collage.collage.EditCollageActivity;
import com.draveto.photoframe.collage.collage.object.EditorOb;

import com.draveto.photoframe.collage.libs.asyntask.IClose;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class ItemCollageModul extends Rectangle {

	public Rectangle mRectangle;
	private float d = 0;
	private EditCollageActivity mainGame;
	boolean isClick = false;
	/**
	 * Non-null only after a second finger has gone down; it enables rotation on move, and is
	 * cleared on any up.
	 */
	private float[] lastEvent = null;
	/**
	 * Item rotation at the moment the second finger went down; d holds the finger angle at that
	 * moment.
	 */
	private float mD = 0;
	private EditorOb mItem = null;
	private PointF mid = new PointF();
	/**
	 * 0 = no gesture, 1 = one-finger drag, 2 = two-finger scale/rotate (set only when the fingers
	 * start more than 10 apart).
	 */
	private int mode = 0;
	private float newRot = 0;
	private float oldDist = 1f;
	private Font mFont;
	/**
	 * X1/Y1 track pointer 0 and X2/Y2 pointer 1, in the touch rectangle's local space; XOld/YOld
	 * keep the last drag position so each move adds only the delta since the previous event.
	 */
	float pTouchAreaLocalX1 = 0;
	float pTouchAreaLocalX2 = 0;
	float pTouchAreaLocalXOld = 0;
	float pTouchAreaLocalY1 = 0;
	float pTouchAreaLocalY2 = 0;
	float pTouchAreaLocalYOld = 0;

	private PointF start = new PointF();

	/**
	 * Item scale saved when pointer 0 goes down; pinch results are computed from these values, not
	 * added to the current scale.
	 */
	float mScaleX, mScaleY;
	private Text mText;

	public ItemCollageModul(EditCollageActivity maingame, final int positon, Scene mScene,
							float pTX, float pTY, float pWidth, float pHeight, Font mFont, final int posClip,
							ITextureRegion pITextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pTX, pTY, pWidth, pHeight, pVertexBufferObjectManager);
		this.mFont = mFont;
		this.mainGame = maingame;
		setColor(0.18431373f, 0.30980393f, 0.30980393f, 1);



		// Invisible overlay that takes all touches for the slot and is registered as a scene touch
		// area.
		mRectangle = new Rectangle(0, 0, pWidth, pHeight, pVertexBufferObjectManager) {
			// manage double click
			long thisTime = 0;
			long prevTime = 0;
			float DOUBLE_CLICK_MAX_DELAY = 200;
			protected boolean firstTap = false;
			@Override
			public boolean onAreaTouched(final TouchEvent pTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Empty slot: down tints the slot, and an up that has not been cancelled selects
				// this slot and opens the chooser.
				if (mItem == null) {
					if (pTouchEvent.isActionDown()) {
						clearEntityModifiers();
						setColor(0, 0.5019608f, 0.5019608f, 1);
						isClick = true;
					} else if (pTouchEvent.isActionUp()) {
						if (isClick && mItem == null) {
							mainGame.setPosClip(positon);
							mainGame.mClipingRectangleSelect=ItemCollageModul.this;
							mainGame.showDialogChooseImage(true);

						}
						setColor(Color.TRANSPARENT);
					} else if (pTouchEvent.isActionMove()) {
						// Leaving the area shrunk by 1 unit on each side cancels the pending tap.
						if (pTouchAreaLocalX < 1
								|| pTouchAreaLocalX > (getWidth() - 1)
								|| pTouchAreaLocalY < 1
								|| pTouchAreaLocalY > (getHeight() - 1)) {
							setColor(Color.TRANSPARENT);
							isClick = false;
						}
					} else if (pTouchEvent.isActionOutside()) {

					}
				} else {

					// Returning false for frame items lets the touch go to other areas.
					if(mItem.getType().equals("frame"))
					{
						return false;
					}

					if (pTouchEvent.isActionDown()) {
						mainGame.setVisiablellnTool(View.VISIBLE);
						mainGame.setCheckTool(true);
						mainGame.getmRectangleEditor().setmSpriteSelectEditor(mItem);
						mainGame.setmSpriteSelectEditor(ItemCollageModul.this);
						mainGame.setPosClip(positon);
						mainGame.mClipingRectangleSelect = ItemCollageModul.this;
						if (pTouchEvent.getPointerID() == 0) {
							start.set(pTouchEvent.getX(), pTouchEvent.getY());
							mode = 1;
							mScaleX = mItem.getScaleX();
							mScaleY = mItem.getScaleY();
							lastEvent = null;
							pTouchAreaLocalX1 = pTouchAreaLocalX;
							pTouchAreaLocalY1 = pTouchAreaLocalY;
							pTouchAreaLocalXOld = pTouchAreaLocalX;
							pTouchAreaLocalYOld = pTouchAreaLocalY;

							// Stores this down time; a down within 200 ms of the previous one
							// marks the slot selected and returns early. The next down only resets
							// the time and the flag.
							if (!firstTap) {
								prevTime = thisTime;
								thisTime = System.currentTimeMillis();

								if (thisTime > prevTime){
									long len = thisTime-prevTime;
									if (len <= DOUBLE_CLICK_MAX_DELAY) {
										mainGame.mClipingRectangleSelect=ItemCollageModul.this;
										firstTap = true;
										return true;
									}
								}
							} else {
								thisTime = System.currentTimeMillis();
								firstTap = false;
							}

						}
						else if (pTouchEvent.getPointerID() == 1) {
							firstTap = true;
							pTouchAreaLocalX2 = pTouchAreaLocalX;
							pTouchAreaLocalY2 = pTouchAreaLocalY;

							// Baseline distance and angle for the pinch; d and mD let the move
							// handler turn the item by the change in finger angle.
							oldDist = ItemCollageModul.this.spacing();
							if (oldDist > 10f) {
								ItemCollageModul.this.midPoint(mid);
								mode = 2;
							}
							lastEvent = new float[4];
							lastEvent[0] = pTouchAreaLocalX1;
							lastEvent[1] = pTouchAreaLocalX2;
							lastEvent[2] = pTouchAreaLocalY1;
							lastEvent[3] = pTouchAreaLocalY2; 
							d = ItemCollageModul.this.rotation();

							mD = mItem.getRotation();
						}
					}else if (pTouchEvent.isActionUp()) {

						mode = 0;
						lastEvent = null;
						return false;
					} else if (pTouchEvent.isActionMove()) {
						if (pTouchEvent.getPointerID() == 0) {
							pTouchAreaLocalX1 = pTouchAreaLocalX;
							pTouchAreaLocalY1 = pTouchAreaLocalY;
						} else if (pTouchEvent.getPointerID() == 1) {
							pTouchAreaLocalX2 = pTouchAreaLocalX;
							pTouchAreaLocalY2 = pTouchAreaLocalY;
						}
						// measured once this event's finger is in place
						final float newDist = spacing();
						if (mode == 1) {			
							float[]  offset = new float[2];
							offset[0] = pTouchAreaLocalX - pTouchAreaLocalXOld;
							offset[1] = pTouchAreaLocalY - pTouchAreaLocalYOld;		
							pTouchAreaLocalXOld = pTouchAreaLocalX;
							pTouchAreaLocalYOld = pTouchAreaLocalY; 
							if (mItem != null && !mItem.getType().equals("frame")) {
								mItem.setPosition(offset[0]
										+ mItem.getX(), offset[1]
										+ mItem.getY());
							}

						} else if (mode == 2) {

							if (newDist > 10f) { 
								// Example growing: oldDist 100, newDist 150 gives 1.5, so 0.5 is
								// added; with a start scale of 6 it is multiplied by 3, giving
								// 7.5.
								float scale = newDist / ItemCollageModul.this.oldDist;
								float newScaleX = 0;
								float newScaleY = 0;
								if (scale > 1f) {
									scale -= 1;
									if (mScaleX > 15f || mScaleY > 15f)
										scale *= 50f;
									else if (mScaleX > 8f || mScaleY > 8f)
										scale *= 5f;
									else if (mScaleX > 5f || mScaleY > 5f)
										scale *= 3;

									newScaleX = mScaleX + scale;
									newScaleY = mScaleY + scale; 

								} else if ((int) scale - 1 < 0) {
									scale = 1f - scale;
									if (mScaleX > 8f && mScaleY > 8f)
										scale *= 5f;
									if (mScaleX > 5f && mScaleY > 5f)
										scale *= 3;
									newScaleX = mScaleX - scale;
									newScaleY = mScaleY - scale;  
								}
								// Only positive results are applied, capped at 10; a result of 0
								// or less keeps the previous scale.
								if (newScaleX > 0) {
									if (newScaleX < 0) {
										newScaleX = 0;
									}	
									if (newScaleX > 10) {
										newScaleX = 10;
									}
									mItem.setScaleX(newScaleX);
								}
								if (newScaleY > 0) {
									if (newScaleY < 0) {
										newScaleY = 0;
									}	
									if (newScaleY > 10) {
										newScaleY = 10;
									}
									mItem.setScaleY(newScaleY);
								}
							} 

							if (lastEvent != null) {

								newRot = ItemCollageModul.this.rotation(); 
								// Example: fingers at 30° when the second one went down, item then
								// at 10°, fingers now at 75° gives 55°.
								float r = newRot - d + mD;  
								mItem.setRotation(r);

							}
						}
					} else if (pTouchEvent.isActionOutside()) {

					} 
				}
				return true;
			}
		};
		attachChild(mRectangle);
		mScene.registerTouchArea(mRectangle);

		mText = new Text(0, 0, mFont, "+",
				pVertexBufferObjectManager);
		// Centres the "+" placeholder in the slot.
		mText.setPosition(pWidth / 2 - mText.getWidth() / 2, pHeight / 2
				- mText.getHeight() / 2);
		attachChild(mText);
		mRectangle.setColor(Color.TRANSPARENT);
	}

	private void midPoint(PointF point) {
		float x = (pTouchAreaLocalX1 + pTouchAreaLocalX2) / 2;
		float y = (pTouchAreaLocalY1 + pTouchAreaLocalY2) / 2;
		point.set(x, y);
	}

	/**
	 * Angle in degrees (-180 to 180) of the line from finger 1 to finger 0.
	 */
	private float rotation() {
		double delta_x = (pTouchAreaLocalX1 - pTouchAreaLocalX2);
		double delta_y = (pTouchAreaLocalY1 - pTouchAreaLocalY2);
		double radians = Math.atan2(delta_y, delta_x);
		return (float) Math.toDegrees(radians);
	}

	@SuppressLint("FloatMath")
	private float spacing() {
		float x = pTouchAreaLocalX1 - pTouchAreaLocalX2;
		float y = pTouchAreaLocalY1 - pTouchAreaLocalY2;
		return (float) Math.sqrt(x * x + y * y);
	} 

	/**
	 * Replaces any existing item: the old one is unloaded and removed first, and the new one is
	 * built in the removal callback. In both paths mClose.onClose runs after the new item is
	 * attached. The placeholder text and background are hidden as soon as this method runs.
	 */
	public void create(final Bitmap mBitmap,
			BitmapTextureAtlas mTexture,
			ITextureRegion mITextureRegion, IClose mClose) {
		if (mItem != null) {
			mItem.unload(); 
			final BitmapTextureAtlas mBitmapTextureAtlasn = mTexture;
			final ITextureRegion mITextureRegionf = mITextureRegion;
			final IClose mClosef = mClose; 
			mainGame.removeEntity(mItem, new IClose() { 
				@Override
				public void onClose() {
					// x is -|slotWidth/2 - bitmapWidth/2|, so the image starts at or left of the
					// slot edge: slot 300, bitmap 500 gives -100.
					mItem = new EditorOb(mainGame, mBitmap, "TYPE_CLIPING", "",
							-Math.abs((getWidth()) / 2 - mBitmap.getWidth() / 2),0, mBitmapTextureAtlasn,
							mITextureRegionf, mainGame.mVertexBufferObjectManager);

					attachChild(mItem);
					mItem.setZIndex(0);
					sortChildren();
					mClosef.onClose(); 

				}
			}); 
		} else {

			mItem = new EditorOb(mainGame, mBitmap, "TYPE_CLIPING", "",
					-Math.abs((getWidth()) / 2 - mBitmap.getWidth() / 2),0, mTexture,
					mITextureRegion, mainGame.mVertexBufferObjectManager);

			attachChild(mItem);
			mItem.setZIndex(0);
			sortChildren();
			mClose.onClose();
		}
		mText.setWidth(0);
		mText.setHeight(0);
		mText.setVisible(false);
		setColor(Color.TRANSPARENT);
	}

	public EditorOb getmItem() {
		return mItem;
	}

	@Override
	protected void onManagedDraw(GLState pGLState, Camera pCamera) {

		/*
		 * cut the sprite
		 */

		boolean scissorTestEnabled = pGLState.enableScissorTest();

		// Scene Y grows downward while glScissor counts from the bottom, so each corner's Y is
		// flipped against the surface height; scene coordinates are used as surface pixels.
		final int surfaceHeight = pCamera.getSurfaceHeight();
		final float[] topLeft = convertLocalToSceneCoordinates(0, 0);
		final int topLeftX = Math.round(topLeft[0]);
		final int topLeftY = surfaceHeight - Math.round(topLeft[1]);

		final float[] bottomLeft = convertLocalToSceneCoordinates(0, mHeight);
		final int bottomLeftX = Math.round(bottomLeft[0]);
		final int bottomLeftY = surfaceHeight - Math.round(bottomLeft[1]);

		final float[] bottomRight = convertLocalToSceneCoordinates(mWidth,
				mHeight);
		final int bottomRightX = Math.round(bottomRight[0]);
		final int bottomRightY = surfaceHeight - Math.round(bottomRight[1]);

		final float[] topRight = convertLocalToSceneCoordinates(mWidth, 0);
		final int topRightX = Math.round(topRight[0]);
		final int topRightY = surfaceHeight - Math.round(topRight[1]);

		// The scissor box is the axis-aligned bounding box of the four transformed corners, so a
		// rotated slot clips to its enclosing rectangle.
		final int scissorX = min(topLeftX, bottomLeftX, bottomRightX,
				topRightX);
		final int scissorY = min(topLeftY, bottomLeftY, bottomRightY,
				topRightY);
		final int scissorWidth = max(topLeftX, bottomLeftX, bottomRightX,
				topRightX) - scissorX;
		final int scissorHeight = max(topLeftY, bottomLeftY, bottomRightY,
				topRightY) - scissorY;

		GLES20.glScissor(scissorX, scissorY, scissorWidth, scissorHeight);
		super.onManagedDraw(pGLState, pCamera);

		// Restores the scissor-test state that was in effect before this slot drew.
		pGLState.setScissorTestEnabled(scissorTestEnabled);


	}

	public void setmItem(EditorOb mItem) {
		this.mItem = mItem;
	}

	/**
	 * checked 4 values, max
	 */
	public float max(float a, float b, float c, float d)
	{
		a = a > b ? a : b;
		a = a > c ? a : c;
		return  a > d ? a : d;
	}

	public int max(int a, int b, int c, int d)
	{
		a = a > b ? a : b;
		a = a > c ? a : c;
		return  a > d ? a : d;
	}

	public int min(int a, int b, int c, int d)
	{
		a = a < b ? a : b;
		a = a < c ? a : c;
		return  a < d ? a : d;
	}
}
