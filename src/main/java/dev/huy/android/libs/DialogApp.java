/*
 * Builds a dialog whose R.id.list layout gets rows from AdListMyApp and then from AdListOtherApp.
 * isShow displays the dialog only when either list reported at construction time that it could
 * show. The exit button dismisses the dialog and finishes the host Activity, while the close
 * button only hides it.
 */
package dev.huy.android.libs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class DialogApp extends Dialog{
	Activity mActivity;
	boolean showOk = false;
	
	
	public DialogApp(Context context) {
		super(context, android.R.style.Widget_DatePicker);
		// The cast requires an Activity context. Any other Context throws ClassCastException.
		mActivity = (Activity) context;
		setTitle("Ứng dụng miễn phí");
		setContentView(R.layout.dialogapp);
		addListMyApp(R.id.list, true, true);
		addListOtherApp(R.id.list, true, true);
		Button button_thoat = (Button) findViewById(R.id.button_thoat);
		button_thoat.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
				mActivity.finish();
			}
		});
		Button button_dong = (Button) findViewById(R.id.button_dong);
		button_dong.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// hide keeps the dialog, so a later isShow call can display it again.
				hide();
			}
		});
	}
	
	public void addListMyApp(int id, boolean showIcon, boolean showName){
		// An exception while building a list is swallowed, leaving showOk unchanged.
		try {
			LinearLayout mLinearLayout = (LinearLayout) findViewById(id);
			AdListMyApp adListMyApp = new AdListMyApp(mActivity, mLinearLayout, showIcon, showName);
			if(adListMyApp.isShow()){
				showOk = true;
			}
		} catch (Exception e) {
		}
	}
	public void addListOtherApp(int id, boolean showIcon, boolean showName){
		try {
			LinearLayout mLinearLayout = (LinearLayout) findViewById(id);
			AdListOtherApp adListOtherApp = new AdListOtherApp(mActivity, mLinearLayout, showIcon, showName);
			if(adListOtherApp.isShow()){
				showOk = true;
			}
		} catch (Exception e) {
		}
	}
	
	public boolean isShow(){
		if(showOk){
			show();
		}
		return showOk;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
