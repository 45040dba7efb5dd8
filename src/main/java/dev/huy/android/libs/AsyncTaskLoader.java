/*
 * Calls workToDo of each callback passed to execute on the background thread, then onComplete of
 * each on the UI thread. On cancellation it forwards to their onCancelled methods instead.
 */
package dev.huy.android.libs;

import android.os.AsyncTask;

public class AsyncTaskLoader extends AsyncTask<AsyncCallBack, Integer, Boolean>{

	AsyncCallBack[] _params;
	
	@Override
	protected Boolean doInBackground(AsyncCallBack... params) {
		// Stored so the cancel and completion hooks, which receive no callbacks themselves, can
		// reach them.
		_params = params;
		for(AsyncCallBack _param : params){
			_param.workToDo();
		}
		return true;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		// cancelled before doInBackground ran: no callbacks were handed on yet
		if(_params == null)
			return;
		for(AsyncCallBack _param : _params){
			_param.onCancelled();
		}
	}

	@Override
	protected void onCancelled(Boolean result) {
		super.onCancelled(result);
		if(_params == null)
			return;
		for(AsyncCallBack _param : _params){
			_param.onCancelled(result);
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		for(AsyncCallBack _param : _params){
			_param.onComplete();
		}
	}

	
}
