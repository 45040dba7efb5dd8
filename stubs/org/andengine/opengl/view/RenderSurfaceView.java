// Stand-in for AndEngine's RenderSurfaceView: a plain View (no OpenGL) that draws its engine's scene and HUD with
// android.graphics.Canvas, and hands its MotionEvents to them as TouchEvents.
package org.andengine.opengl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public class RenderSurfaceView extends View {

	/** The owner of the surface (the game activity); it gets no callbacks here, its game is made when it resumes. */
	public interface IRendererListener {
	}

	private Engine mEngine;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public void setRenderer(final Engine pEngine, final IRendererListener pRendererListener) {
		mEngine = pEngine;
	}

	/** The engine's resolution policy sizes the surface. */
	@Override
	protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		final int[] size = mEngine.getEngineOptions().getResolutionPolicy().measure(pWidthMeasureSpec, pHeightMeasureSpec);
		setMeasuredDimension(size[0], size[1]);
	}

	/** Black, then the scene as the camera sees it, then the camera's HUD, both scaled from the camera's size to the view's. */
	@Override
	protected void onDraw(final Canvas pCanvas) {
		pCanvas.drawColor(android.graphics.Color.BLACK);
		final Scene scene = mEngine.getScene();
		if (scene == null) {
			return;
		}
		final Camera camera = mEngine.getCamera();
		final GLState glState = new GLState(pCanvas);
		final Engine.EngineLock engineLock = mEngine.getEngineLock();
		engineLock.lock();
		try {
			pCanvas.save();
			pCanvas.scale(getWidth() / camera.getWidth(), getHeight() / camera.getHeight());
			pCanvas.save();
			pCanvas.translate(-camera.getXMin(), -camera.getYMin());
			scene.onDraw(glState, camera);
			pCanvas.restore();
			if (camera.getHUD() != null) {
				camera.getHUD().onDraw(glState, camera);
			}
			pCanvas.restore();
		} finally {
			engineLock.unlock();
		}
	}

	/**
	 * Each pointer concerned becomes a TouchEvent (its id kept) in camera coordinates: the HUD gets it first, and the
	 * scene (in scene coordinates) if the HUD does not take it.
	 */
	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		switch (pMotionEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				onTouch(pMotionEvent, pMotionEvent.getActionIndex(), TouchEvent.ACTION_DOWN);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				onTouch(pMotionEvent, pMotionEvent.getActionIndex(), TouchEvent.ACTION_UP);
				break;
			case MotionEvent.ACTION_MOVE:
				for (int i = 0; i < pMotionEvent.getPointerCount(); i++) {
					onTouch(pMotionEvent, i, TouchEvent.ACTION_MOVE);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				for (int i = 0; i < pMotionEvent.getPointerCount(); i++) {
					onTouch(pMotionEvent, i, TouchEvent.ACTION_CANCEL);
				}
				break;
			case MotionEvent.ACTION_OUTSIDE:
				onTouch(pMotionEvent, 0, TouchEvent.ACTION_OUTSIDE);
				break;
			default:
				return false;
		}
		// The view is redrawn here after each handled touch; AndEngine's GL surface redraws every
		// frame without being asked.
		invalidate();
		return true;
	}

	private void onTouch(final MotionEvent pMotionEvent, final int pPointerIndex, final int pAction) {
		final Camera camera = mEngine.getCamera();
		final float x = pMotionEvent.getX(pPointerIndex) * camera.getWidth() / getWidth();
		final float y = pMotionEvent.getY(pPointerIndex) * camera.getHeight() / getHeight();
		final int pointerID = pMotionEvent.getPointerId(pPointerIndex);
		final HUD hud = camera.getHUD();
		if (hud != null && hud.onSceneTouchEvent(new TouchEvent(x, y, pAction, pointerID))) {
			return;
		}
		final Scene scene = mEngine.getScene();
		if (scene != null) {
			scene.onSceneTouchEvent(new TouchEvent(x + camera.getXMin(), y + camera.getYMin(), pAction, pointerID));
		}
	}
}
