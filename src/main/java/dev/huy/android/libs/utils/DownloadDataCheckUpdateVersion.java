/*
 * Update check run off the UI thread: doInBackground fetches a JSON object for this package, and
 * onPostExecute compares its versionCode with the installed one. It then shows a non-cancelable
 * update dialog. The context must be an Activity, because it is cast to one when the update button
 * is pressed.
 */
package dev.huy.android.libs.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import dev.huy.android.libs.GetData;
import dev.huy.android.libs.R;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadDataCheckUpdateVersion extends AsyncTask<Void, Void, JSONObject>{
	public Context mContext;
	
	public DownloadDataCheckUpdateVersion(Context context) {
		this.mContext = context;
	}
	
	@Override
	protected JSONObject doInBackground(Void... params) {
		// The package name is the only query parameter, so the server decides the response per
		// app.
		String link = "https://apps.example/app/check_update.php?packageName="+mContext.getPackageName();
		return GetData.getData(link);
	}
	@Override
	protected void onPostExecute(JSONObject result) {
		super.onPostExecute(result);
		// A null result from the fetch means nothing is shown.
		if(result!= null){
			System.out.println("DownloadDataCheckUpdateVersion data = " + result.toString());
			
			try {
				// Any missing key throws JSONException, which is only logged, so no dialog
				// appears.
				int version = result.getInt("versionCode");
				int isdie = result.getInt("isdie");
				String linkupdate = result.getString("linkupdate");
				
				int version_old = UtilLib.getVersionCode(mContext,mContext.getPackageName());
				
				System.out.println("DownloadDataCheckUpdateVersion version = " + version);
				System.out.println("DownloadDataCheckUpdateVersion version_old = " + version_old);
				System.out.println("DownloadDataCheckUpdateVersion isdie = " + isdie);
				System.out.println("DownloadDataCheckUpdateVersion linkupdate = " + linkupdate);
				
				// Example: server 12 and installed 10 shows the dialog. A result of -1 for the
				// installed version is excluded, and equal versions fall through to the isdie
				// check.
				if(version > version_old && version_old != -1) {
					//show dialog
					//Khi de version trong manifest = tren server. Neu de bang thi k hien dialog.
					showDialogUpdate(version,isdie,linkupdate);
				}
				else if(isdie == 1){
					showDialogUpdate(version,isdie,linkupdate);
				}
			} catch (JSONException e) {
				System.err.println("DownloadDataCheckUpdateVersion e = " + e.toString());
			}
		}
	}
	
	/**
	 * Builds a dialog that cannot be dismissed by back or by tapping outside it. Its only way out
	 * depends on isdie.
	 */
	public void showDialogUpdate(int version ,final int isdie, final String linkupdate) {
		
		String message	= mContext.getResources().getString(R.string.mylib_message_update_app);
		String message2	= mContext.getResources().getString(R.string.btn_yes_dialog);
		String message3	= mContext.getResources().getString(R.string.btn_no_dialog);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(mContext.getResources().getString(R.string.mylib_title_dialogupdate));
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setPositiveButton(message2, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// A non-empty linkupdate is opened directly. Otherwise the app's own details page
				// for this package is shown.
				if(linkupdate.length() != 0)
					UtilLib.actionView((Activity) mContext, linkupdate);
				else
					UtilLib.showDetailApp((Activity) mContext, mContext.getPackageName());
				dialog.dismiss();
			}
		});
		
		// The "no" button exists only for isdie 0, so with isdie 1 the user can only choose to
		// update.
		if(isdie == 0)
			builder.setNegativeButton(message3, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		
		builder.show();
		
		System.out.println("DownloadDataCheckUpdateVersion Showdialog");
	}
}
