// Stand-in for AndEngine's ScreenCapture: plain, Canvas-based; renders the scene it is attached to into a PNG file.
package org.andengine.entity.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.FileOutputStream;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.util.GLState;

public class ScreenCapture extends Entity {

	public interface IScreenCaptureCallback {
		void onScreenCaptured(String pFilePath);

		void onScreenCaptureFailed(String pFilePath, Exception pException);
	}

	/**
	 * Draws the scene (as the surface shows it, camera size, one unit per pixel) and saves the pWidth x pHeight
	 * rectangle at pX, pY as a PNG at pFilePath. As on GL, pY counts from the bottom of the surface: the rectangle's
	 * top is at surface height - pY - pHeight. Calls back before returning.
	 */
	public void capture(final int pX, final int pY, final int pWidth, final int pHeight, final String pFilePath,
			final IScreenCaptureCallback pCallback) {
		// Captures at once; AndEngine's capture() only records the request and captures while
		// drawing the next frame.
		try {
			Entity root = this;
			while (root.getParent() != null) {
				root = root.getParent();
			}
			final Scene scene = (Scene) root;
			final Camera camera = scene.getCamera();
			final Bitmap bitmap = Bitmap.createBitmap(pWidth, pHeight, Bitmap.Config.ARGB_8888);
			final Canvas canvas = new Canvas(bitmap);
			canvas.drawColor(android.graphics.Color.BLACK);
			canvas.translate(-pX - camera.getXMin(), -(camera.getSurfaceHeight() - pY - pHeight) - camera.getYMin());
			scene.onDraw(new GLState(canvas), camera);
			final FileOutputStream out = new FileOutputStream(pFilePath);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (final Exception e) {
			pCallback.onScreenCaptureFailed(pFilePath, e);
			return;
		}
		pCallback.onScreenCaptured(pFilePath);
	}
}
