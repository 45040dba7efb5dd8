/*
 * Dialog styling helper.
 */
package dev.huy.android.libs.utils;

import android.app.Dialog;
import android.view.Window;

import dev.huy.android.libs.R;

public class UtilDialog {
	/**
	 * Call before setting content: it removes the title, applies the bg_null drawable and blocks
	 * cancellation.
	 */
	public static void setBackGroundTras(Dialog dialog){
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_null);
		dialog.setCancelable(false);
	}
}
