/*
 * Implements the loader callback interface with empty methods and stores the object passed to its
 * constructor.
 */
package dev.huy.android.libs;

public class AsyncCallBack implements IAsyncLoaderCallBack {

	Object object;
	
	public AsyncCallBack(Object _object) {
		object = _object;
	}
	@Override
	public void workToDo() {
		
	}

	@Override
	public void onComplete() {
		
	}

	@Override
	public void onCancelled() {
		
	}

	@Override
	public void onCancelled(boolean cancel) {
		
	}

}
