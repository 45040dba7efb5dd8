/*
 * Dialog that shows other apps in a shuffled grid with yes, no and rate buttons. The list comes
 * from JSON cached in shared preferences, and apps already installed are left out. The constructor
 * first renders whatever is cached, then checks an open counter to decide whether to refresh. With
 * a network connection and a counter of 0, DownloadData fetches the list, stores it, renders it if
 * nothing is shown yet and bumps the counter; otherwise the counter is only advanced or reset.
 * isData records whether the grid got an adapter and decides when hide() removes the grid and
 * title. The preference keys are the same ones MoreAppViewPage uses, so both dialogs share one
 * cache and one counter.
 */
package dev.huy.android.libs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import dev.huy.android.libs.utils.UtilDialog;
import dev.huy.android.libs.utils.UtilLib;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppGrid extends Dialog{

	Context context;
	/**
	 * Process-wide singleton; the constructor configures it below with memory and disk caching
	 * before any row asks it to load an image.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance(); // Get singleton instance
	DisplayImageOptions defaultOptions = null;
	GridView gridview;
	MySharedPreferences mySharedPreferences;
	/**
	 * Becomes true only in getAndShowData, once the grid has an adapter; while false, a skipped or
	 * failed download hides the grid.
	 */
	boolean isData = false;
	String keyData = "data_ShowDialogApp";
	String keyDem = "dem_ShowDialogApp";
	ButtonMoreDialogClick moreDialogClick; 
	public MoreAppGrid(final Context context) {
		super(context);
		this.context = context;
		UtilDialog.setBackGroundTras(this);
		setCancelable(true);
		setContentView(R.layout.moreapp);
		
		((Button)findViewById(R.id.btn_yes)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener, yes finishes the host activity and closes the dialog; the cast
				// requires the dialog to be built with an Activity context.
				if(moreDialogClick!=null){
					moreDialogClick.onclickYes(v);
				}else{
					((Activity)context).finish();
					dismiss();
				}
			}
		});
		
		((Button)findViewById(R.id.btn_no)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes before the listener runs, so the listener sees it already
				// dismissed.
				dismiss();
				if(moreDialogClick!=null){
					moreDialogClick.onclickNo(v);
				}
			}
		});
		
		((Button)findViewById(R.id.btn_rate)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the host's own package name to showDetailApp, the same call that rows
				// without a click URL use.
				UtilLib.showDetailApp(context, context.getPackageName());
				if(moreDialogClick!=null){
					moreDialogClick.onclickRate(v);
				}
			}
		});
		
		mySharedPreferences = new MySharedPreferences(context);
		gridview = (GridView) findViewById(R.id.gridview);
		Activity act = ((Activity)context);
		
		
		// In landscape the grid is capped at three fifths of the screen height, with integer
		// division first: a 720 px height gives 720/5 = 144, times 3 = 432 px.
		if (act.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {  
		    int h = (act.getWindowManager().getDefaultDisplay().getHeight()/5)*3;
		    
		    gridview.getLayoutParams().height = h;
		} 
		defaultOptions = new DisplayImageOptions.Builder()
		                .cacheInMemory()
		                .cacheOnDisc()
		                .build();
		        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
		        .defaultDisplayImageOptions(defaultOptions)
		        .build();
		        // Runs before getAndShowData so the adapter's displayImage calls use this
		        // configuration.
		        imageLoader.init(config);
		        
		// Renders the cache first, so returning users see the list at once and isData is already
		// known for the hide decision below.
		getAndShowData();
		
		// download only when the counter is 0; it is reset after more than 5 opens
		if(UtilLib.haveNetworkConnection(act) && mySharedPreferences.get(keyDem, 0) == 0){
			new DownloadData().execute();
		}else{
			// Trace without a download: 1 to 5 go up by one per open, and at 5 the check 5+1 > 5
			// resets the counter to 0. An offline open at 0 moves it to 1, so a download needs a
			// network connection at exactly 0.
			if(mySharedPreferences.get(keyDem, 0) + 1 > 5){
				mySharedPreferences.put(keyDem, 0);
			}else{
				mySharedPreferences.put(keyDem, mySharedPreferences.get(keyDem, 0) + 1);
			}
			// Cached data that was rendered stays visible; only an empty dialog is hidden.
			if(!isData)
			hide();
		}
		
	}
	
	@Override
	public void hide(){
		gridview.setVisibility(View.GONE);
		((TextView)findViewById(R.id.txt_title)).setVisibility(View.GONE);
		
	}
	
	/**
	 * doInBackground runs on a worker thread, and onPostExecute runs on the main thread, where it
	 * may touch views.
	 */
	class DownloadData extends AsyncTask<Void, Void, JSONObject>{

		@Override
		protected JSONObject doInBackground(Void... params) {
			
			return GetData.getData("https://moreapps.example/qlapp/api/get_all_app.php");
		}
		
		@Override
		protected void onPostExecute(JSONObject result) {
			if(result!=null){
				System.out.println("MoreApp getData = "+result.toString());
				// Stored whether or not it renders; later getAndShowData calls read it back from
				// this key.
				mySharedPreferences.put(keyData, result.toString());
				// If cached data is already on screen, the new list is only stored and appears the
				// next time the dialog is built.
				if(!isData)
					getAndShowData();
			}else{
				if(!isData)
					hide();
			}
			// Runs after both success and failure, moving the counter off 0, so a failed download
			// also waits a full cycle before the next attempt.
			mySharedPreferences.put(keyDem, mySharedPreferences.get(keyDem, 0) + 1);
		}
	}
	
	/**
	 * isData is set only once the grid has its adapter, so bad cached JSON, or an item that lacks a
	 * field, leaves the dialog as if it had no data.
	 */
	public void getAndShowData(){
		// A missing key returns the default, whose length is 0, so nothing is parsed or shown.
		String saveData = mySharedPreferences.get(keyData, "");
		if(saveData.length() !=0){
			try {
				JSONObject jsonObject = new JSONObject(saveData);
				showData(jsonObject);
				isData = gridview.getAdapter() != null;
				
			} catch (JSONException e) {
				e.printStackTrace();
				
			}
			
		}
	}
	
	/**
	 * Keeps items whose packagename is not installed, shuffles them and sets them as the grid
	 * adapter. A missing "data" array, or an item without "packagename", throws JSONException
	 * before setAdapter; it is swallowed and any earlier adapter stays.
	 */
	public void showData(JSONObject jsonObject){
		
		try {
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			ArrayList<JSONObject> mArray= new ArrayList<JSONObject>();
			for(int i = 0; i < jsonArray.length();i++){
				JSONObject item = jsonArray.getJSONObject(i);
				
				if(!UtilLib.appInstalledOrNot(item.getString("packagename"), context)){
					mArray.add(item);
					
				}
			}
			
			// An empty filtered list still gets an adapter, so when every listed app is installed
			// isData becomes true and the grid is empty.
			ArrayList<JSONObject> mArray1 =getRandomList(mArray);
			ItemAdapter itemAdapter = new ItemAdapter(mArray1);
			gridview.setAdapter(itemAdapter);
			
		} catch (JSONException e) {
		}
	}
	
	/**
	 * Moves items one at a time, each from a random index between 0 and size-1 of the shrinking
	 * input, into a new list. The argument is empty on return. Example: three items draw from
	 * 0..2, then 0..1, then 0..0.
	 */
	public ArrayList<JSONObject> getRandomList(ArrayList<JSONObject> mArray){
		ArrayList<JSONObject> mArray2 = new ArrayList<JSONObject>();
		while (mArray.size()!=0) {
			int i=UtilLib.getRandomIndex(0, mArray.size() - 1);
			mArray2.add(mArray.get(i));
			mArray.remove(i);
		}
		return mArray2;
	}
	
	 class ItemAdapter extends BaseAdapter{
    	
    	ArrayList<JSONObject> mArray;
        public ItemAdapter(ArrayList<JSONObject> mArray) {
			this.mArray=mArray;
		}
		@Override
		public int getCount() {
			
			return mArray.size();
		}
		
		@Override
		public Object getItem(int arg0) {
			
			// Placeholder values; the grid's own item-click machinery is not used, because each
			// row sets its own click listener.
			return null;
		}
		@Override
		public long getItemId(int arg0) {
			
			return 0;
		}
		@Override
		public View getView(int position, View view, ViewGroup arg2) {
			// A new row is inflated on every call and the recycled view argument is ignored, so a
			// row scrolled back into view is rebuilt and animated again.
			View rowView = View.inflate(context, R.layout.item_grid_moreapp, null);
			ImageView icon = (ImageView)rowView.findViewById(R.id.icon);
			TextView name = (TextView) rowView.findViewById(R.id.txt_name);
			try {
				JSONObject json = mArray.get(position);
				String txt_name = json.getString("name");
				String url_image = json.getString("url_image");
				final String packagename = json.getString("packagename");
				final String url_click = json.getString("url_click");
				// An empty url_image leaves the icon the layout provides.
				if(url_image.length() !=0){
					imageLoader.displayImage(url_image, icon);
				}
				name.setText(txt_name);
				
				rowView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						
						// A non-empty click URL is opened, and for one specific package a device
						// id is appended as a key parameter; with no click URL the app's detail
						// page opens instead.
						if(url_click.length()!=0){
							if(packagename.equals("com.game.garagames")){
								UtilLib.actionView(context, url_click+"&key="+UtilLib.getDeviceId(context));
							}else{
								UtilLib.actionView(context, url_click);
							}
						}else{
							UtilLib.showDetailApp(context, packagename);
						}
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Animation animation =null;
			// Each value from 0 to 3 picks one of four slide-in animations.
			int typeAnim = UtilLib.getRandomIndex(0, 3);
			
			if(typeAnim == 0){
				animation = AnimationUtils.loadAnimation(context, R.anim.transcale_up);
			}else if(typeAnim == 1){
				animation = AnimationUtils.loadAnimation(context, R.anim.transcale_down);
			}else if(typeAnim == 2){
				animation = AnimationUtils.loadAnimation(context, R.anim.transcale_left);
			}else if(typeAnim == 3){
				animation = AnimationUtils.loadAnimation(context, R.anim.transcale_right);
			}
			
			rowView.startAnimation(animation);
			return rowView;
		}
    }

	public ButtonMoreDialogClick getMoreDialogClick() {
		return moreDialogClick;
	}

	public void setMoreDialogClick(ButtonMoreDialogClick moreDialogClick) {
		this.moreDialogClick = moreDialogClick;
	}
}
