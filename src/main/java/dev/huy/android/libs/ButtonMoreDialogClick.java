/*
 * Declares three click handlers, named no, yes and rate, each taking the clicked view.
 */
package dev.huy.android.libs;

import android.view.View;

public interface ButtonMoreDialogClick {
	public void onclickNo(View v);
	public void onclickYes(View v);
	public void onclickRate(View v);
}
