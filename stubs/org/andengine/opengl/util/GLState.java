// Stand-in for AndEngine's GLState: plain; carries the Canvas the entities draw on and the scissor-test flag.
package org.andengine.opengl.util;

import android.graphics.Canvas;

public class GLState {

	private final Canvas mCanvas;
	private boolean mScissorTestEnabled;

	public GLState(final Canvas pCanvas) {
		mCanvas = pCanvas;
	}

	public Canvas getCanvas() {
		return mCanvas;
	}

	public boolean isScissorTestEnabled() {
		return mScissorTestEnabled;
	}

	/** Turns the flag on; returns whether it was on before. */
	public boolean enableScissorTest() {
		final boolean wasEnabled = mScissorTestEnabled;
		// Only a flag, so nothing is clipped; AndEngine's call enables GL scissoring.
		mScissorTestEnabled = true;
		return wasEnabled;
	}

	public void setScissorTestEnabled(final boolean pEnabled) {
		mScissorTestEnabled = pEnabled;
	}
}
