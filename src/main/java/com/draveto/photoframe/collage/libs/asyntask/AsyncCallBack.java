/*
 * Base IAsyncLoaderCallBack with empty callbacks that keeps one object; subclasses override only
 * the callbacks they need.
 */
package com.draveto.photoframe.collage.libs.asyntask;

public class AsyncCallBack implements IAsyncLoaderCallBack {

	Object _obj;

	public AsyncCallBack(Object _obj) {
		super();
		this._obj = _obj;
	}

	@Override
	public void onCancelled() {

	}

	@Override
	public void onCancelled(boolean cancel) {

	}

	@Override
	public void onComplete() {

	}

	@Override
	public void workToDo() {

	}

}
