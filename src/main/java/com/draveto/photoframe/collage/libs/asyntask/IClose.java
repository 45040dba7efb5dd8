package com.draveto.photoframe.collage.libs.asyntask;

/**
 * Called once the work it was handed to (a removal, a capture) has finished.
 */
public interface IClose {
	/**
	 * Carries no result; the caller learns only that the work ended.
	 */
	void onClose();
}
