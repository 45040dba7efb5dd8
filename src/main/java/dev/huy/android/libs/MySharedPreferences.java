/*
 * Thin wrapper over one private SharedPreferences file holding string, boolean and int values.
 * Each put writes through the single editor made in the constructor and commits synchronously;
 * each get returns the supplied default when the key is missing.
 */
package dev.huy.android.libs;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPreferences {

	SharedPreferences my_share;
	SharedPreferences.Editor editor;
	String PREFS_NAME = "MySharedPreferences";

	public MySharedPreferences(Context context) {
		my_share = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		editor = my_share.edit();
	}

	public void put(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}

	public void put(String key, boolean value) {
		editor.putBoolean(key, value);
		editor.commit();
	}

	public void put(String key, int value) {
		editor.putInt(key, value);
		editor.commit();
	}

	public String get(String key, String value){
		return my_share.getString(key, value);
	}

	public boolean get(String key, boolean value){
		return my_share.getBoolean(key, value);
	}

	public int get(String key, int value) {
		return my_share.getInt(key, value);
	}

}
