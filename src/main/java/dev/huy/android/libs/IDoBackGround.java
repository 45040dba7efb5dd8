/*
 * Callback for background work that is told whether it was cancelled, plus a completion hook.
 */
package dev.huy.android.libs;

public interface IDoBackGround {
	public void onDoBackGround(boolean isCancel);
	public void onComplelted();

}
