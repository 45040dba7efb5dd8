/*
 * Callbacks for the yes and no answers of a delete dialog.
 */
package com.draveto.photoframe.collage.collage.maininterface;

public interface ItfDeleteDialog {
	public void OnYesClick();

	public void OnNoClieck();
}
