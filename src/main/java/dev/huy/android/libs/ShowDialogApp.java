/*
 * Shows one of two dialogs, MoreAppGrid or MoreAppViewPage, and builds exactly one of them in the
 * constructor, so the other field stays null. show() and setCancelable() pass work to whichever
 * one exists, and show() also hands over a click listener that was set after construction.
 */
package dev.huy.android.libs;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import dev.huy.android.libs.utils.UtilLib;

public class ShowDialogApp {

	ButtonMoreDialogClick moreDialogClick;
	boolean isCancelable = true;
	MoreAppGrid mAppGrid;
	MoreAppViewPage mAppViewPage;
	Context mContext;

	public ShowDialogApp(Context context) {
		mContext = context;
		// The context must be an Activity because it is cast before the orientation is read.
		if (((Activity) context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			mAppGrid = new MoreAppGrid(context);
			mAppGrid.setCancelable(isCancelable);
			if (moreDialogClick != null)
				mAppGrid.setMoreDialogClick(moreDialogClick);
		} else {
			// A random index of 0 picks the grid, and any other value picks the view pager.
			if (UtilLib.getRandomIndex(0, 1) == 0) {
				mAppGrid = new MoreAppGrid(context);
				mAppGrid.setCancelable(isCancelable);

				if (moreDialogClick != null)
					mAppGrid.setMoreDialogClick(moreDialogClick);
			} else {
				mAppViewPage = new MoreAppViewPage(context);
				mAppViewPage.setCancelable(isCancelable);

				if (moreDialogClick != null)
					mAppViewPage.setMoreDialogClick(moreDialogClick);
			}

		}

	}

	public void show() {
		if (mAppGrid != null) {

			if (moreDialogClick != null)
				mAppGrid.setMoreDialogClick(moreDialogClick);

			mAppGrid.show();
		} else {

			// Reaching this branch means mAppGrid is null, so the constructor built mAppViewPage.
			if (moreDialogClick != null)
				mAppViewPage.setMoreDialogClick(moreDialogClick);
			mAppViewPage.show();
		}
	}

	public ButtonMoreDialogClick getMoreDialogClick() {
		return moreDialogClick;
	}

	public void setMoreDialogClick(ButtonMoreDialogClick moreDialogClick) {
		this.moreDialogClick = moreDialogClick;
	}

	public boolean isCancelable() {
		return isCancelable;
	}

	/**
	 * The new value is pushed into whichever dialog already exists, because the constructor
	 * applied only the value held at that time.
	 */
	public void setCancelable(boolean isCancelable) {
		this.isCancelable = isCancelable;
		if (mAppGrid != null) {
			mAppGrid.setCancelable(isCancelable);
		}

		if (mAppViewPage != null) {
			mAppViewPage.setCancelable(isCancelable);
		}

	}

}
