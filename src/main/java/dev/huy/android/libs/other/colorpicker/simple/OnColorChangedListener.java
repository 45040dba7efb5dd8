package dev.huy.android.libs.other.colorpicker.simple;

/**
 * Told the colour a LineColorPicker's user tapped.
 */
public interface OnColorChangedListener {
	/**
	 * c is the ARGB colour value from the picker's array, not its index.
	 */
	void onColorChanged(int c);
}
