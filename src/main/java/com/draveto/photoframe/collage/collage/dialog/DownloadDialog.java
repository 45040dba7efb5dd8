package com.draveto.photoframe.collage.collage.dialog;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.draveto.photoframe.collage.R;
import com.draveto.photoframe.collage.collage.EditCollageActivity;
import com.draveto.photoframe.collage.collage.maininterface.ItfBitmap;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Shows a progress dialog while the image at the link downloads off the main thread, then closes
 * and hands the bitmap to the callback, or null on any failure.
 */
public class DownloadDialog extends ProgressDialog {
	private String mLink;
	private ItfBitmap mIBitmap;

	public DownloadDialog(EditCollageActivity context, String link, ItfBitmap iBitmap) {
		super(context);
		this.mLink = link;
		this.mIBitmap = iBitmap;
		setMessage(context.getString(R.string.download_image_loading));
		setCancelable(false);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Each start of the dialog begins a fresh download of the same link.
		new DownloadImage().execute(mLink);
	}

	private class DownloadImage extends AsyncTask<String, Void, Bitmap> {

		@Override
		protected Bitmap doInBackground(String... params) {
			try {
				URLConnection connection = new URL(params[0]).openConnection();
				// Same timeouts as the library's GetData.
				connection.setConnectTimeout(15000);
				connection.setReadTimeout(15000);
				InputStream is = connection.getInputStream();
				// decodeStream gives null for data it cannot decode, and that null goes to the
				// callback too.
				Bitmap bm = BitmapFactory.decodeStream(is);
				is.close();
				return bm;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap bm) {
			// Runs on the main thread; the dialog closes before the callback sees the result.
			dismiss();
			mIBitmap.onCompleted(bm);
		}
	}
}
