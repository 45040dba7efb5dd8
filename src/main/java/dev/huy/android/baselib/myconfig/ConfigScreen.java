package dev.huy.android.baselib.myconfig;

import android.app.Activity;
import android.util.DisplayMetrics;

import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

/**
 * The screen size in pixels, filled by ini, and the engine settings an editor chooses before its
 * EngineOptions are built.
 */
public class ConfigScreen {

	/**
	 * Both sizes stay 0 until ini runs; each later ini call overwrites them.
	 */
	public static int SCREENWIDTH;
	public static int SCREENHEIGHT;

	public static RatioResolutionPolicy mRatioResolutionPolicy;
	public static ScreenOrientation mScreenOrientation;

	public static void ini(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		SCREENWIDTH = dm.widthPixels;
		SCREENHEIGHT = dm.heightPixels;
	}
}
