// Stand-in for AndEngine's Scene: plain, Canvas-based; the root entity, which hands touches to its registered touch areas.
package org.andengine.entity.scene;

import android.util.SparseArray;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.input.touch.TouchEvent;

/**
 * No background is drawn here; AndEngine's Scene clears to black by default.
 */
public class Scene extends Entity {

	private final List<RectangularShape> mTouchAreas = new CopyOnWriteArrayList<RectangularShape>();
	private boolean mOnAreaTouchTraversalFrontToBack;
	private boolean mTouchAreaBindingOnActionDownEnabled;
	// Pointer id -> the area that took that pointer's ACTION_DOWN.
	private final SparseArray<RectangularShape> mBoundTouchAreas = new SparseArray<RectangularShape>();
	private Camera mCamera;

	/** Set by the Engine that shows this scene (ScreenCapture draws the scene with it). */
	public void setCamera(final Camera pCamera) {
		mCamera = pCamera;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public void registerTouchArea(final RectangularShape pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final RectangularShape pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	/** Front to back: the last registered area is asked first (by default the first registered is). */
	public void setOnAreaTouchTraversalFrontToBack() {
		mOnAreaTouchTraversalFrontToBack = true;
	}

	/** When on, the area that takes a pointer's ACTION_DOWN gets that pointer's later events, wherever they are. */
	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		mTouchAreaBindingOnActionDownEnabled = pEnabled;
	}

	/**
	 * Gives a touch (scene coordinates) to the area bound to its pointer if any, else to the areas under it in
	 * traversal order until one returns true. Returns whether one did.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final int pointerID = pSceneTouchEvent.getPointerID();
		final RectangularShape boundArea = mBoundTouchAreas.get(pointerID);
		if (boundArea != null) {
			if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
				mBoundTouchAreas.remove(pointerID);
			}
			final float[] local = boundArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
			return boundArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
		}
		final int count = mTouchAreas.size();
		for (int i = 0; i < count; i++) {
			final RectangularShape area = mTouchAreas.get(mOnAreaTouchTraversalFrontToBack ? count - 1 - i : i);
			final float[] local = area.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
			if (local[0] >= 0 && local[0] <= area.getWidth() && local[1] >= 0 && local[1] <= area.getHeight()
					&& area.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
				if (mTouchAreaBindingOnActionDownEnabled && pSceneTouchEvent.isActionDown()) {
					mBoundTouchAreas.put(pointerID, area);
				}
				return true;
			}
		}
		return false;
	}
}
