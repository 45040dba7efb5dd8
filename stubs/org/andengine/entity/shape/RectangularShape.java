// Stand-in for AndEngine's RectangularShape: plain, Canvas-based; a sized entity that turns about its centre and can be a touch area.
package org.andengine.entity.shape;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public abstract class RectangularShape extends Entity {

	protected float mWidth;
	protected float mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setWidth(final float pWidth) {
		mWidth = pWidth;
	}

	public void setHeight(final float pHeight) {
		mHeight = pHeight;
	}

	@Override
	protected float getCenterX() {
		return mWidth / 2;
	}

	@Override
	protected float getCenterY() {
		return mHeight / 2;
	}

	/** Called by the scene for a touch on (or bound to) this registered area; true if handled. */
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	/**
	 * A subclass that turns the scissor test on before calling this asks for its drawing to be cut to its box
	 * (GLES20.glScissor does nothing here): the canvas is clipped to this shape's bounds once, and the clip holds for
	 * its children until the canvas is restored.
	 */
	@Override
	protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
		if (!pGLState.isScissorTestEnabled()) {
			super.onManagedDraw(pGLState, pCamera);
			return;
		}
		pGLState.getCanvas().clipRect(0, 0, mWidth, mHeight);
		pGLState.setScissorTestEnabled(false);
		super.onManagedDraw(pGLState, pCamera);
		pGLState.setScissorTestEnabled(true);
	}
}
