/*
 * Runs a batch of callbacks as an AsyncTask. Each callback's workToDo runs in turn on the
 * background thread. Then onComplete runs for each on the main thread, or the cancel callbacks run
 * if the task was cancelled.
 */
package com.draveto.photoframe.collage.libs.asyntask;

import android.os.AsyncTask;

public class AsyncTaskLoader extends AsyncTask<AsyncCallBack, Integer, Boolean> {

	AsyncCallBack[] _params;

	public AsyncTaskLoader() {
	}

	@Override
	protected Boolean doInBackground(AsyncCallBack... params) {
		// Kept so that onPostExecute and the cancel hooks, which receive no params, can reach the
		// same callbacks.
		_params = params;
		for (AsyncCallBack mAsyncCallBack : params) {
			mAsyncCallBack.workToDo();
		}
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		for (int i = 0, len = _params.length; i < len; i++) {
			_params[i].onComplete();
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		// _params stays null if cancel happens before doInBackground starts: no callback to tell.
		if (_params == null)
			return;
		for (int i = 0, len = _params.length; i < len; i++) {
			_params[i].onCancelled();
		}
	}
	@Override
	protected void onCancelled(Boolean result) {
		// AsyncTask's default onCancelled(Result) calls onCancelled(), so each callback gets
		// onCancelled() first and then onCancelled(result).
		super.onCancelled(result);
		if (_params == null)
			return;
		for (int i = 0, len = _params.length; i < len; i++) {
			_params[i].onCancelled(result);
		}
	}
}
