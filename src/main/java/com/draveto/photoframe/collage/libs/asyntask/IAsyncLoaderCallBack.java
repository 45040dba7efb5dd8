/*
 * Hooks an AsyncTaskLoader calls: background work, then completion or cancellation.
 */
package com.draveto.photoframe.collage.libs.asyntask;

public interface IAsyncLoaderCallBack {
	void onComplete();
	void workToDo();
	void onCancelled();
	void onCancelled(boolean cancel);
	

}
