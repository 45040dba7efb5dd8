/*
 * Works like MoreAppGrid but shows the apps in a ViewPager that advances by itself. Cached JSON is
 * filtered of installed apps, shuffled and paged, and a DownloadData task refreshes the same
 * shared cache when the shared open counter is 0. Once an adapter is set, autoNext posts a timer
 * that moves one page every 3 s, wraps to the first page and re-posts itself. The overridden
 * dismiss sets dissmis, which stops that re-posting, and hide() removes the pager and title when
 * there is nothing to show.
 */
package dev.huy.android.libs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public class MoreAppViewPage extends Dialog{

	Context context;
	ImageLoader imageLoader = ImageLoader.getInstance(); // Get singleton instance
	DisplayImageOptions defaultOptions = null;
	ViewPager mViewPager;
	MySharedPreferences mySharedPreferences;
	boolean isData = false;
	/**
	 * Two thirds of the screen height in pixels, set in the constructor; getW divides by it.
	 */
	int hview = 0;
	String keyDem = "dem_ShowDialogApp";
	String keyData = "data_ShowDialogApp";
	ButtonMoreDialogClick moreDialogClick; 
	/**
	 * Set by dismiss() and read by the autoNext runnable to end its chain.
	 */
	boolean dissmis = false;
	public MoreAppViewPage(final Context context) {
		super(context);
		this.context = context;
		UtilDialog.setBackGroundTras(this);
		setCancelable(true);
		setContentView(R.layout.moreapp_viewpage);
		((Button)findViewById(R.id.btn_yes)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// As in the grid: with no listener, yes finishes the host activity, which requires
				// an Activity context.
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
				// Dismissing also stops the page timer through the dismiss override below.
				dismiss();
				if(moreDialogClick!=null){
					moreDialogClick.onclickNo(v);
				}
			}
		});
		
		((Button)findViewById(R.id.btn_rate)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UtilLib.showDetailApp(context, context.getPackageName());
				if(moreDialogClick!=null){
					moreDialogClick.onclickRate(v);
				}
			}
		});
		
		mySharedPreferences = new MySharedPreferences(context);
		Activity act = ((Activity)context);
		// Integer division comes first: an 800 px height gives 800/3 = 266, times 2 = 532.
		hview = (act.getWindowManager().getDefaultDisplay().getHeight()/3)*2;
		mViewPager = (ViewPager) findViewById(R.id.view_pager);
		defaultOptions = new DisplayImageOptions.Builder()
		                .cacheInMemory()
		                .cacheOnDisc()
		                .build();
		        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
		        .defaultDisplayImageOptions(defaultOptions)
		        .build();
		        imageLoader.init(config);
		        
		getAndShowData();
		
		// download only when the counter is 0; it is reset after more than 5 opens
		if(UtilLib.haveNetworkConnection(act) && mySharedPreferences.get(keyDem, 0) == 0){
			// The counter key is shared with the grid dialog, so opening either dialog advances
			// the same count.
			new DownloadData().execute();
		}else{
			if(mySharedPreferences.get(keyDem, 0) + 1 > 5){
				mySharedPreferences.put(keyDem, 0);
			}else{
				mySharedPreferences.put(keyDem, mySharedPreferences.get(keyDem, 0) + 1);
			}
			// Pages that were rendered from the cache stay visible; only an empty dialog is
			// hidden.
			if(!isData)
			hide();
		}
	}
	/**
	 * Scales h by 320/hview, multiplying first to keep integer precision: with hview 532, h 266
	 * gives 320*266/532 = 160.
	 */
	public int getW(int h){
		return (320*h)/hview;
	}
	
	@Override
	public void hide(){
		mViewPager.setVisibility(View.GONE);
		((TextView)findViewById(R.id.txt_title)).setVisibility(View.GONE);
	}
	
	class DownloadData extends AsyncTask<Void, Void, JSONObject>{

		@Override
		protected JSONObject doInBackground(Void... params) {
			
			return GetData.getData("https://moreapps.example/qlapp/api/get_all_app.php");
		}
		
		@Override
		protected void onPostExecute(JSONObject result) {
			if(result!=null){
				System.out.println("MoreApp getData = "+result.toString());
				mySharedPreferences.put(keyData, result.toString());
				// If pages already show, the new list only goes into the cache and the running
				// timer keeps cycling the old pages.
				if(!isData)
					getAndShowData();
			}else{
				if(!isData)
					hide();
			}
			// Runs after both success and failure, so the counter leaves 0 either way.
			mySharedPreferences.put(keyDem, mySharedPreferences.get(keyDem, 0) + 1);
		}
	}
	
	/**
	 * The constructor calls this once with isData false, and onPostExecute calls it only while
	 * isData is false. So autoNext starts at most once, and at most one timer chain runs for each
	 * dialog.
	 */
	public void getAndShowData(){
		String saveData = mySharedPreferences.get(keyData, "");
		if(saveData.length() !=0){
			try {
				JSONObject jsonObject = new JSONObject(saveData);
				showData(jsonObject);
				// showData sets no adapter when an item lacks a field; then there is no data yet.
				isData = mViewPager.getAdapter() != null;
				if(isData)
					autoNext(3000);
			} catch (JSONException e) {
				e.printStackTrace();
				
			}
		}
	}
	
	/**
	 * Same filtering and shuffling as the grid; a JSONException before setAdapter leaves the pager
	 * without an adapter, and getAndShowData then treats the dialog as empty.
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
			ArrayList<JSONObject> mArray1 =getRandomList(mArray);
			ItemAdapter itemAdapter = new ItemAdapter(mArray1);
			mViewPager.setAdapter(itemAdapter);
			
			
		} catch (JSONException e) {
		}
	}
	
	/**
	 * Consumes the argument: each pass moves one random element, drawn from 0 to size-1 of what
	 * remains, into the result.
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
	
	 /**
	  * Pages are built on demand by instantiateItem and removed by destroyItem; each page's view
	  * is also its key object, which isViewFromObject compares by identity.
	  */
	 class ItemAdapter extends PagerAdapter{
    	
    	ArrayList<JSONObject> mArray;
        public ItemAdapter(ArrayList<JSONObject> mArray) {
			this.mArray=mArray;
		}
        
        @Override
		public int getCount() {
			
			return mArray.size();
		}
        
        @Override
        public Object instantiateItem(View collection, int position) {
        	 // The container is cast to ViewPager, and the inflated page is added to it before it
        	 // is returned as the key.
        	 View rowView = View.inflate(context, R.layout.item_viewpage_moreapp, null);
 			ImageView icon = (ImageView)rowView.findViewById(R.id.icon);
 			TextView name = (TextView) rowView.findViewById(R.id.txt_name);
 			try {
 				JSONObject json = mArray.get(position);
 				String txt_name = json.getString("name");
 				String url_image = json.getString("url_image");
 				final String packagename = json.getString("packagename");
 				final String url_click = json.getString("url_click");
 				if(url_image.length() !=0){
 					imageLoader.displayImage(url_image, icon);
 				}
 				name.setText(txt_name);
 				
 				rowView.setOnClickListener(new View.OnClickListener() {
 					@Override
 					public void onClick(View arg0) {
 						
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
 				// All fields are read before any is applied, so one missing field yields a page
 				// with no name, image or click listener.
 				e.printStackTrace();
 			}
 			((ViewPager) collection).addView(rowView);
        	return rowView;
        }
        
        @Override
        public void destroyItem(View collection, int position, Object view) {
            ((ViewPager) collection).removeView((View) view);
        }
        
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void finishUpdate(ViewGroup container) {
        	super.finishUpdate(container);
        }

       

     
    }

	public ButtonMoreDialogClick getMoreDialogClick() {
		return moreDialogClick;
	}

	public void setMoreDialogClick(ButtonMoreDialogClick moreDialogClick) {
		this.moreDialogClick = moreDialogClick;
	}
	// pages forward every delay ms, wrapping to the first page, until the dialog is dismissed or its activity goes away
	public void autoNext(final int delay){
		// The Handler is bound to the calling thread's Looper, so the runnable runs on the thread
		// that called autoNext and can change the pager from there.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			public void run() {
				if(mViewPager!=null && mViewPager.getAdapter()!=null && mViewPager.getAdapter().getCount() > 0){
					// With 4 pages: 0 to 1 to 2 to 3, then 3+1 is not below 4, so it returns to 0.
					if(mViewPager.getCurrentItem()+1 < mViewPager.getAdapter().getCount())
					mViewPager.setCurrentItem(mViewPager.getCurrentItem()+1);
					else
					mViewPager.setCurrentItem(0);
				}
				// Re-posts itself each tick until the dialog is dismissed or its activity finishes or is
				// torn down for a configuration change.
				Activity act = (Activity) context;
				if(!dissmis && !act.isFinishing() && !act.isChangingConfigurations())
					autoNext(delay);
			}
		}, delay);
	}
	@Override
	public void dismiss() {
		// A runnable already posted still fires once after this and may change the page, then sees
		// the flag and stops.
		super.dismiss();
		dissmis = true;
	}
}
