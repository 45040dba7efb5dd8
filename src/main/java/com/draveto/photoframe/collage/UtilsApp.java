/*
 * Static helpers for the screens: converting dp to pixels, scaling bitmaps, and starting the
 * camera, the document picker and the share chooser through intents. The camera and picker helpers
 * use startActivityForResult, so the answer comes back to the calling activity's onActivityResult
 * with the request code it passed. getUri names the file that pickCamera hands to the camera as
 * EXTRA_OUTPUT, so the photo lands in that file.
 */
package com.draveto.photoframe.collage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;

public class UtilsApp {

    public static int dp(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // plus 0.5 gives 5.0, which casts to 5 rather than 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        // Filtering is on, so scaled results are smoothed; the aspect ratio is kept only if the
        // caller passes matching sizes.
        return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
    }

    /**
     * A file for the camera to write into; it stays, since the cell keeps reading its path.
     */
    public static Uri getUri() {
        // The millisecond timestamp in the name gives each capture its own file inside PATH_MAIN.
        return Uri.fromFile(new File(Config.PATH_MAIN, "camera_" + System.currentTimeMillis() + ".jpg"));
    }

    public static void pickCamera(Activity activity, Uri uri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The picker answers with a document Uri, which EditCollageActivity.getFilePath expects.
     */
    public static void pickFile(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void sentToInstaShare(Activity activity, String path, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        // The image is attached as a file Uri built directly from the path.
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        share.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share_chooser)));
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
