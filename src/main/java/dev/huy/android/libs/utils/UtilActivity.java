/*
 * Static helpers for window setup and activity switching.
 */
package dev.huy.android.libs.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.Window;
import android.view.WindowManager;

public class UtilActivity {
	/**
	 * Hides the title and makes the window fullscreen. Window features must be requested before
	 * the activity sets its content.
	 */
	public static void requestWindowFeature(Activity activity){
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public static void requestWindowFeatureNoTitle(Activity activity){
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	/**
	 * Starts cls and, when isfinish is true, finishes the caller. Any exception is swallowed, so a
	 * failed start gives no signal.
	 */
	public static void nextActivity(Activity activity,boolean isfinish, Class<?> cls){
		try {
			Intent i = new Intent(activity,cls);
			activity.startActivity(i);
			if(isfinish == true)
				activity.finish();
		} catch (Exception e) {}
	}
}
