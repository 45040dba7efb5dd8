/*
 * Fills a caller-supplied LinearLayout with one clickable row for each app in the JSON list
 * fetched from ConfigLibs.LINK_NEW_API, skipping apps that are already installed. The constructor
 * first renders the JSON cached in shared preferences. It then either starts DownloadData or
 * advances a visit counter. DownloadData renders only when there was no cache, and it stores every
 * non-null result as the next cache. The fields data, keyDem and showOk are shared by the
 * constructor, the task and showData, and isShow reports showOk.
 */
package dev.huy.android.libs;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import dev.huy.android.libs.utils.UtilLib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 1. Lấy dữ liệu từ API
 * 2. Kiểm tra ứng dụng đã tồn tại trong máy chưa
 * 3. Hiển thị xuống LinearLayout truyền vào và thuộc vỉew Activity truyền vào
 *
 */
public class AdListGoodMyApp {
	Activity mActivity;
	LinearLayout mLinearLayout;
	boolean showIcon = true, showName = true;
	ImageLoader imageLoader;
	DisplayImageOptions defaultOptions = null;
	/**
	 * Read by isShow. It is true after construction only if a download was started and showData
	 * met no null input or JSONException.
	 */
	boolean showOk = true;
	MySharedPreferences mySharedPreferences;
	/**dem_ShowDialogApp*/
	String keyDem = "dem_ShowDialogApp";
	/**
	 * These are the same preference keys as in AdListMyApp, so the two classes share one counter
	 * and one cached list.
	 */
	String keyData = "data_ShowDialogApp";
	/**
	 * Holds the cached JSON text. Empty means nothing was cached at construction, which is what
	 * lets onPostExecute render the fresh download.
	 */
	String data = "";
	
	public AdListGoodMyApp(Activity mActivity, LinearLayout mLinearLayout, boolean showIcon, boolean showName) {
		imageLoader = ImageLoader.getInstance();
		this.mActivity = mActivity;
		this.mLinearLayout = mLinearLayout;
		this.showIcon = showIcon;
		this.showName = showName;
		defaultOptions = new  DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().build();
		ImageLoaderConfiguration loaderConfiguration = new ImageLoaderConfiguration.Builder(mActivity).defaultDisplayImageOptions(defaultOptions).build();						
		// Configures the process-wide ImageLoader singleton from this Activity, with memory and
		// disc caching as the default display options.
		imageLoader.init(loaderConfiguration);
		mySharedPreferences = new MySharedPreferences(mActivity);
		data = mySharedPreferences.get(keyData, "");
		if(data.length() != 0){
			try {
				JSONObject jsonObject = new JSONObject(data);
				showData(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Counter trace: at 0 with a network, a download starts and onPostExecute raises the
		// counter to 1. Later constructions raise it 1→2→3→4→5 and reset 5 to 0, so the list is
		// refetched once every six constructions while the network is up.
		if(UtilLib.haveNetworkConnection(mActivity) && mySharedPreferences.get(keyDem, 0) == 0){
			DownloadData downloadData = new DownloadData();
			downloadData.execute();
		}else{
			if(mySharedPreferences.get(keyDem, 0) + 1 > 5){
				mySharedPreferences.put(keyDem, 0);
			}else{
				mySharedPreferences.put(keyDem, mySharedPreferences.get(keyDem, 0) + 1);
			}
			// No download runs on this path. Rows rendered from the cache, if any, stay in the
			// layout.
			showOk = false;
		}
	}
	
	class DownloadData extends AsyncTask<Void, Void, JSONObject>{
		@Override
		protected JSONObject doInBackground(Void... params) {
			return GetData.getData(ConfigLibs.LINK_NEW_API);
		}
		
		@Override
		protected void onPostExecute(JSONObject result) {
			// data was loaded in the constructor, so when a cache exists the fresh result is only
			// saved and not shown. With no cache, a null result goes to showData, which clears the
			// layout and sets showOk false.
			if(data.length() == 0){
				showData(result);
			}
			mySharedPreferences.put(keyDem, mySharedPreferences.get(keyDem, 0) + 1);
			if(result != null){
				data = result.toString();
				mySharedPreferences.put(keyData, data);
			}
		}
	}
	
	public void showData(JSONObject getData){
		// Clearing first means each call replaces earlier rows rather than appending to them.
		mLinearLayout.removeAllViews();
		if (getData != null) {
			System.out.println("ListMyApp getData = " + getData.toString());
			try {
				JSONArray jsonArray = getData.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					// Each element needs the string keys url_image, packagename, name and
					// url_click. A missing key throws JSONException, which ends the loop, keeps
					// the rows added so far and sets showOk false.
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					String url = jsonObject.getString("url_image");
					final String PACKAGE = jsonObject.getString("packagename");
					String name = jsonObject.getString("name");
					final String url_click = jsonObject.getString("url_click");
					if (!UtilLib.appInstalledOrNot(PACKAGE, mActivity)) {
						View view = View.inflate(mActivity, R.layout.item_good_app_mylib, null);
						ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
						imageView.setTag(url);
						if(!showIcon){
							imageView.setVisibility(View.GONE);
						}						
						TextView textView = (TextView) view.findViewById(R.id.textView);
						// name is parsed as HTML, so any markup in it is rendered rather than
						// shown as text.
						textView.setText(Html.fromHtml(name));
						if(!showName){
							textView.setVisibility(View.GONE);
						}
						LinearLayout item_click = (LinearLayout) view.findViewById(R.id.view_click_lib);
						item_click.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// An empty url_click falls back to the app's detail page by
								// package. For the package com.game.garagames, the link gets a key
								// parameter holding the device id.
								if(url_click.length() != 0){
									if(PACKAGE.equals("com.game.garagames")){
										UtilLib.actionView(mActivity, url_click + "&key=" + UtilLib.getDeviceId(mActivity));
									}else{
										UtilLib.actionView(mActivity, url_click);
									}
								}else{
									UtilLib.showDetailApp(mActivity, PACKAGE);
								}
							}
						});
						if(showIcon){
							imageLoader.displayImage(url, imageView);
						}
						mLinearLayout.addView(view);
					}
				}
			} catch (JSONException e) {
				showOk = false;
				e.printStackTrace();
			}
		} else {
			showOk = false;
			System.err.println("Không add được list app");
		}
	}
	
	public boolean isShow(){
		return showOk;
	}
}
