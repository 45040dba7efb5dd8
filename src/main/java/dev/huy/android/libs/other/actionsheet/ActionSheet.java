/*
 * Builds and shows a dialog with a title, a list of string items and a cancel view, anchored to
 * the bottom of the screen. The newest dialog is stored in a static field. The default cancel
 * listener dismisses whichever sheet that field holds at click time.
 */
package dev.huy.android.libs.other.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import dev.huy.android.libs.R;

public class ActionSheet {

	/**
	 * Every call to show() overwrites this, and all sheets share it.
	 */
	public static Dialog dialog;

	public static Dialog show(final Context context, String title,
			String[] menuItems, AdapterView.OnItemClickListener itemListerner) {
		// This overload's cancel view dismisses the sheet.
		return show(context, title, menuItems, itemListerner, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * The item listener is attached unwrapped, so an item click leaves the sheet open unless the
	 * listener dismisses it.
	 */
	public static Dialog show(final Context context, String title,
			String[] menuItems, AdapterView.OnItemClickListener itemListerner,
			View.OnClickListener cancelListener) {

		dialog = new Dialog(context, R.style.ActionSheet);

		LinearLayout view = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.actionsheet, null);

		((TextView) view.findViewById(R.id.title)).setText(title);

		ListView listview = ((ListView) view.findViewById(R.id.sheetList));
		listview.setAdapter(new ArrayAdapter<String>(context,
				R.layout.sheet_item, menuItems));
		listview.setOnItemClickListener(itemListerner);

		View cancel = view.findViewById(R.id.cancel);
		cancel.setOnClickListener(cancelListener);

		// Setting the minimum width to the screen width in pixels makes the sheet span the
		// display.
		view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
		WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
		// An x offset of 0 and bottom gravity on the window attributes place the sheet at the
		// bottom edge.
		wmlp.x = 0; 
		wmlp.gravity = Gravity.BOTTOM;
		
			
		// Touching outside cancels the dialog directly, and cancelListener is not called.
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view);
		dialog.show();
		return dialog;
	}
}
