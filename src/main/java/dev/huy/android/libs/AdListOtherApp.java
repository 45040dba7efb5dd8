/*
 * Downloads the app list from ConfigLibs.LINK_NEW_API on every construction that has a network
 * connection. It appends to the given LinearLayout one clickable row for each listed app that is
 * not installed. It keeps no preference state and renders directly in onPostExecute, so rows
 * appear only after the download finishes. isShow reflects showOk, which is false when offline and
 * becomes false later if the result is null or malformed.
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

public class AdListOtherApp {
	Activity mActivity;
	LinearLayout mLinearLayout;
	boolean showIcon = true, showName = true;
	ImageLoader imageLoader;
	DisplayImageOptions defaultOptions = null;
	/**
	 * True right after construction whenever a download was started. onPostExecute may clear it
	 * later, after a caller such as DialogApp has already read it.
	 */
	boolean showOk = true;
	
	public AdListOtherApp(Activity mActivity, LinearLayout mLinearLayout, boolean showIcon, boolean showName) {
		imageLoader = ImageLoader.getInstance();
		this.mActivity = mActivity;
		this.mLinearLayout = mLinearLayout;
		this.showIcon = showIcon;
		this.showName = showName;
		defaultOptions = new  DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().build();
		ImageLoaderConfiguration loaderConfiguration = new ImageLoaderConfiguration.Builder(mActivity).defaultDisplayImageOptions(defaultOptions).build();						
		imageLoader.init(loaderConfiguration);
		if(UtilLib.haveNetworkConnection(mActivity)){
			DownloadData downloadData = new DownloadData();
			downloadData.execute();
		}else{
			showOk = false;
		}
	}

	class DownloadData extends AsyncTask<Void, Void, JSONObject> {
		@Override
		protected JSONObject doInBackground(Void... params) {
			return GetData.getData(ConfigLibs.LINK_NEW_API);
		}

		@Override
		protected void onPostExecute(JSONObject getData) {
			// The layout is not cleared first, so rows are added after any views it already holds.
			if (getData != null) {
				System.out.println("AdBanner getData = " + getData.toString());
				try {
					JSONArray jsonArray = getData.getJSONArray("data");
					for (int i = 0; i < jsonArray.length(); i++) {
						// A missing url_image, url_click, packagename or name key throws
						// JSONException, which ends the loop but keeps the rows already added.
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						String url = jsonObject.getString("url_image");
						final String LINK_CLICK = jsonObject.getString("url_click");
						final String PACKAGE = jsonObject.getString("packagename");
						String name = jsonObject.getString("name");
						if (!UtilLib.appInstalledOrNot(PACKAGE, mActivity)) {
							View view = View.inflate(mActivity, R.layout.item_gameapp_lib, null);
							ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
							imageView.setTag(url);
							if(!showIcon){
								imageView.setVisibility(View.GONE);
							}						
							TextView textView = (TextView) view.findViewById(R.id.textView);
							textView.setText(Html.fromHtml(name));
							if(!showName){
								textView.setVisibility(View.GONE);
							}
							LinearLayout item_click = (LinearLayout) view.findViewById(R.id.view_click_lib);
							item_click.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									// An empty url_click opens the app's detail page. Otherwise
									// the link opens, with a key parameter holding the device id
									// for com.game.garagames.
									if(LINK_CLICK.length() == 0){
										UtilLib.showDetailApp(mActivity, PACKAGE);
									}else{
										if(PACKAGE.equals("com.game.garagames")){
											UtilLib.actionView(mActivity, LINK_CLICK + "&key=" + UtilLib.getDeviceId(mActivity));
										}else{
											UtilLib.actionView(mActivity, LINK_CLICK);
										}
									}
								}
							});
							// The image is fetched only when icons are shown. The view's tag holds
							// the URL either way.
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
				System.err.println("AdBanner Không tải được dữ liệu");
			}
		}
	}
	
	public boolean isShow(){
		return showOk;
	}
}
