package dev.huy.android.baselib.mylog;

public class Log {
	public static boolean DEBUG = true;
	public static void setDebug(boolean isDebug){
		DEBUG = isDebug;
	}
	
	/**
	 * Send an error message
	 * @param TAG
	 * @param str
	 */
	public static void e(String TAG, String str){
		// setDebug(false) silences every call made through this class.
		if(!DEBUG){
			return;
		}
		// Concatenating "" turns a null message into the text "null".
		android.util.Log.e(TAG, str+"");
	}
	
	/**
	 * Send an debug message
	 * @param TAG
	 * @param str
	 */
	public static void d(String TAG, String str){
		if(!DEBUG){
			return;
		}
		android.util.Log.d(TAG, str+"");
	}
}
