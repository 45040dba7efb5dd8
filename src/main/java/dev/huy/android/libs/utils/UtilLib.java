package dev.huy.android.libs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

/**
 * Small helpers shared by the library and the app: links, store pages, packages, network, colours
 * and bitmaps.
 */
public class UtilLib {

	/**
	 * One shared generator for getRandomIndex.
	 */
	static Random mRandom = new Random();

	public static void actionView(Context context, String url) {
		// Throws ActivityNotFoundException when no app handles the URI.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * Opens the store page of the package.
	 */
	public static void showDetailApp(Context context, String packageName) {
		actionView(context, "market://details?id=" + packageName);
	}

	public static boolean appInstalledOrNot(String packageName, Context context) {
		try {
			context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean haveNetworkConnection(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// There is no active network when getActiveNetworkInfo returns null.
		return info != null && info.isConnected();
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * A random number from min to max, both included.
	 */
	public static int getRandomIndex(int min, int max) {
		// For example, min 2 and max 5 give nextInt(4), so 2..5. max below min makes the bound
		// zero or negative, and nextInt throws.
		return min + mRandom.nextInt(max - min + 1);
	}

	/**
	 * The installed versionCode of the package, or -1 when it is not installed.
	 */
	public static int getVersionCode(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// -1 is never a real versionCode.
			return -1;
		}
	}

	/**
	 * Asks the server for a newer version of this app, and shows the update dialog when there is
	 * one; nothing happens without a network.
	 */
	public static void checkVersioncodeForUpdate(Activity activity) {
		if (haveNetworkConnection(activity)) {
			new DownloadDataCheckUpdateVersion(activity).execute();
		}
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The MD5 of the string as 32 lowercase hex digits.
	 */
	public static String md5(String s) {
		try {
			// getBytes() uses the platform charset, which is UTF-8 on Android.
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes());
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// The mask turns the signed byte into 0..255 so each byte prints as two digits.
				// For example, byte -1 prints as ff.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this is not reached in practice.
			throw new RuntimeException(e);
		}
	}

	/**
	 * n colours stepping evenly from one colour to the other, both ends included.
	 */
	public static int[] generateColors(int from, int to, int n) {
		// n of 0 returns an empty array, and a negative n throws NegativeArraySizeException.
		int[] colors = new int[n];
		for (int i = 0; i < n; i++) {
			// Math.max(1, n - 1) makes n = 1 give t = 0, which is just from. For example, n = 3
			// gives t = 0, 0.5, 1.
			float t = (float) i / Math.max(1, n - 1);
			colors[i] = Color.argb(step(Color.alpha(from), Color.alpha(to), t),
					step(Color.red(from), Color.red(to), t),
					step(Color.green(from), Color.green(to), t),
					step(Color.blue(from), Color.blue(to), t));
		}
		return colors;
	}

	static int step(int from, int to, float t) {
		// Rounds halfway values up. For example, 0 to 255 at t = 0.5 gives 127.5, which becomes
		// 128.
		return Math.round(from + (to - from) * t);
	}

	/**
	 * A BitmapDrawable of the image at path in the assets, or null when it cannot be read.
	 */
	public static Drawable getDrawableFromAssets(Context context, String path) {
		try {
			InputStream is = context.getAssets().open(path);
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			return new BitmapDrawable(context.getResources(), bitmap);
		} catch (IOException e) {
			// Only an unreadable asset gives null.
			return null;
		}
	}

	public static Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
		// The aspect ratio is not kept, and filtering smooths the scaled result.
		return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
	}

	/**
	 * Asks the launcher for a shortcut named name, with the icon, that opens link. packageName only
	 * names the advertised app; the shortcut does not use it.
	 */
	public static void addShortcut(Context context, String name, String link, Bitmap icon, String packageName) {
		Intent shortcutIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		// Only launchers that listen for this broadcast add the shortcut.
		Intent addIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
		context.sendBroadcast(addIntent);
	}
}
