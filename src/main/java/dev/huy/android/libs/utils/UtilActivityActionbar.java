/*
 * Same helpers as the no-title version, but the window keeps an action bar.
 */
package dev.huy.android.libs.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.Window;
import android.view.WindowManager;

public class UtilActivityActionbar {
	public static void requestWindowFeature(Activity activity){
		// Requests the action bar feature and sets fullscreen. This must happen before content is
		// set.
		activity.requestWindowFeature(Window.FEATURE_ACTION_BAR);
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * Starts cls and finishes the caller when isfinish is true. Exceptions are swallowed silently.
	 */
	public static void nextActivity(Activity activity,boolean isfinish, Class<?> cls){
		try {
			Intent i = new Intent(activity,cls);
			activity.startActivity(i);
			if(isfinish == true)
				activity.finish();
		} catch (Exception e) {
		}
	}
}
