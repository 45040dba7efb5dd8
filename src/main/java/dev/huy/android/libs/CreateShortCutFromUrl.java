/*
 * After the task finishes, passes each JSON entry in data to UtilLib.addShortcut, with its name,
 * link_click and package strings and the bitmap at the same index in listBitmaps.
 */
package dev.huy.android.libs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import dev.huy.android.libs.utils.UtilLib;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateShortCutFromUrl extends AsyncTask<Void, Void, Void>{

	Context mContext;
	JSONArray data = null;
	ArrayList<Bitmap> listBitmaps;
	int width = -1;
	public CreateShortCutFromUrl(Context mContext) {
		this.mContext = mContext;
		listBitmaps = new ArrayList<Bitmap>();
		// The cast needs an Activity context. Any other Context type throws ClassCastException
		// here.
		width = ((Activity)mContext).getWindowManager().getDefaultDisplay().getWidth();
	}
	
	
	
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// Any exception, such as a missing key or fewer bitmaps than entries, is swallowed and
		// stops the remaining shortcuts.
		try {
			if(data != null){
				System.out.println("CreateShortCutFromUrl data = " + data.toString());
				for(int i=0; i<data.length(); i++){
					JSONObject jsonObject = data.getJSONObject(i);
					 UtilLib.addShortcut(mContext, jsonObject.getString("name"), jsonObject.getString("link_click"), listBitmaps.get(i), jsonObject.getString("package"));
					 System.out.println("CreateShortCutFromUrl ADD NAME = " + jsonObject.getString("name"));
				}
			}
		} catch (Exception e) {
		}
	}



	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

}
