package dev.huy.android.libs.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the image whose URL is the tag of the first ImageView given to execute, and shows it
 * there. A failed download leaves the view as it was.
 */
public class DownloadImagesTask extends AsyncTask<ImageView, Void, Bitmap> {

	/**
	 * Set on the background thread and read in onPostExecute on the main thread.
	 */
	ImageView imageView;

	@Override
	protected Bitmap doInBackground(ImageView... imageViews) {
		// Only the first view is used. Its tag must be a String URL.
		imageView = imageViews[0];
		try {
			InputStream is = new URL((String) imageView.getTag()).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			return bitmap;
		} catch (Exception e) {
			// Any failure, including a bad tag, gives null, and onPostExecute then leaves the view
			// unchanged.
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		if (result != null) {
			imageView.setImageBitmap(result);
		}
	}
}
