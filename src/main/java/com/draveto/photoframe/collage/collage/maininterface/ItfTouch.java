/*
 * A no-argument callback that signals that a touch action has completed.
 */
package com.draveto.photoframe.collage.collage.maininterface;

public interface ItfTouch {
	public void onCompleted();
}
