package com.draveto.photoframe.collage.collage.maininterface;

/**
 * Actions from the tool buttons of a sprite being edited.
 */
public interface ItfClickBtnToolsSprite {
	public void OnCropClick();

	public void OnEffectsClick();

	/**
	 * The scale step comes with the point to scale around.
	 */
	public void OnZoomClick(float dx, float pCenterX, float pCenterY);

	public void OnColorClick();

	public void OnFlipClick(boolean flipHorizontal, boolean flipVertical);

	public void OnRotationClick(float f);

}
