/*
 * Callback contract for background work: a body to run, a completion hook and cancellation hooks.
 */
package dev.huy.android.libs;

public interface IAsyncLoaderCallBack {
	public void onComplete();
	public void onCancelled();
	public void onCancelled(boolean cancel);
	public void workToDo();
}
