/*
 * Tool-bar callbacks acting on a sprite: crop, effects and color, plus zoom with toX, toY and toS,
 * flipping on either axis, and rotating to a target angle in degrees.
 */
package com.draveto.photoframe.collage.collage.maininterface;

public interface ItfClickBtnToolsSprite {
	public void OnCropClick();

	public void OnEffectsClick();

	public void OnZoomClick(float toX, float toY, float toS);

	public void OnColorClick();

	public void OnFlipClick(boolean flipHorizontal, boolean flipVertical);

	public void OnRotationClick(float toDegrees);

}
