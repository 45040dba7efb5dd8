/*
 * Work to run off the UI thread and the notice sent once it completes.
 */
package com.draveto.photoframe.collage.libs.asyntask;

public interface IDoBackGround {
	void onComplelted();
	void onDoBackGround(boolean isCancel);

}
