/*
 * A callback for picking a background, either from an image path or from a color int.
 */
package com.draveto.photoframe.collage.collage.maininterface;

public interface ItfChangeBackground {
	void onImageClick(String path);

	void onColorClick(int color);
}
