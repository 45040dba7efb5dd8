/*
 * Shows a promotional dialog for one app whose name, icon, link and package are fetched as JSON in
 * the background. The constructor wires the close, download-area and button handlers, then starts
 * DownloadData if a network is available. onPostExecute fills the LINK_CLICK and package_name
 * fields, which the handlers and showDialog() read. Callers use showDialog(), which returns false
 * until the fetch has stored a package name.
 */
package dev.huy.android.libs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dev.huy.android.libs.utils.DownloadImagesTask;
import dev.huy.android.libs.utils.UtilDialog;
import dev.huy.android.libs.utils.UtilLib;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowDialogDownloadGame extends Dialog {

	TextView txt_name;
	String LINK_CLICK;
	ImageView img_icon;
	String package_name = "";
	Activity mActivity;
	/**
	 * When true, the close button also finishes the hosting activity.
	 */
	boolean isFinishActivity = false;

	public ShowDialogDownloadGame(Context context, boolean isFinishActivity) {
		super(context);
		this.isFinishActivity = isFinishActivity;
		UtilDialog.setBackGroundTras(this);

		// The context must be an Activity, which is kept for launching links and for finishing.
		mActivity = (Activity) context;
		setContentView(R.layout.ad_dialog);
		((ImageButton) findViewById(R.id.imb_close))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dismiss();
						if (ShowDialogDownloadGame.this.isFinishActivity)
							mActivity.finish();
					}
				});

		((LinearLayout) findViewById(R.id.layout_download))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dismiss();

						// An empty link falls back to the app's details page by package name.
						// Nothing happens if the package name is empty too.
						if (LINK_CLICK.length() == 0) {
							if (package_name.length() != 0)
								UtilLib.showDetailApp(mActivity, package_name);
						} else {
							// For this one package, the device id is appended to the link as a key
							// parameter.
							if (package_name.equals("com.game.garagames")) {
								UtilLib.actionView(mActivity, LINK_CLICK
										+ "&key="
										+ UtilLib.getDeviceId(mActivity));
							} else
								UtilLib.actionView(mActivity, LINK_CLICK);
						}

					}
				});
		((Button) findViewById(R.id.button_taingay))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dismiss();
						if (LINK_CLICK.length() == 0) {
							if (package_name.length() != 0)
								UtilLib.showDetailApp(mActivity, package_name);
						} else
							UtilLib.actionView(mActivity, LINK_CLICK);

					}
				});

		txt_name = (TextView) findViewById(R.id.txt_name);
		img_icon = (ImageView) findViewById(R.id.img_icon);

		if (UtilLib.haveNetworkConnection(context)) {
			new DownloadData().execute();
		}

	}

	class DownloadData extends AsyncTask<Void, Void, JSONObject> {

		@Override
		protected JSONObject doInBackground(Void... params) {
			return GetData.getData(dev.huy.android.baselib.Config.LINK_NEW_ADS);
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			if (result != null) {
				System.out.println("ShowDialogDownloadGame getData = "
						+ result.toString());
				try {
					final int success = result.getInt("success");
					// Fields are updated only when success equals 1. A missing key throws
					// JSONException, which is printed and stops the update at that key, so fields
					// assigned before it keep their new values.
					if (success == 1) {
						LINK_CLICK = result.getString("LINK_CLICK");

						String NAME = result.getString("NAME");
						txt_name.setText(NAME);

						String LINK_ICON = result.getString("LINK_ICON");
						// The icon URL is kept in the view's tag, and the view itself is then
						// passed to DownloadImagesTask.
						img_icon.setTag(LINK_ICON);

						package_name = result.getString("PACKAGE");

						// load image icon
						new DownloadImagesTask().execute(img_icon, null, null);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {
				System.err
						.println("ShowDialogDownloadGame Không tải được dữ liệu");

			}
		}
	}

	public boolean showDialog() {

		// The dialog is shown only when a package name has arrived and that app is not installed.
		// The return value tells whether it was shown.
		if (package_name.length() != 0
				&& !UtilLib.appInstalledOrNot(package_name, mActivity)) {
			show();
			return true;
		} else {
			return false;
		}

	}

}
