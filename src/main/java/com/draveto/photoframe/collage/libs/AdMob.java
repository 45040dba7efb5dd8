/*
 * Places a standard banner ad into a LinearLayout of an activity and later releases it. Each
 * addAdMob call overwrites the held view, so onDestroy frees only the banner from the latest call.
 */
package com.draveto.photoframe.collage.libs;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdMob {

	AdView adView;

	public void addAdMob(Activity mActivity, int layoutID, String addID) {

		LinearLayout mLinearLayout = (LinearLayout) mActivity.findViewById(layoutID);
		// No banner is built when the layout id is not found.
		if (mLinearLayout == null) {
			return;
		} else {
			adView = new AdView(mActivity);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(addID);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			mLinearLayout.addView(adView);
		}
		

	}

	public void onDestroy() {
		try {
			if (adView != null) {
				adView.destroy();
			}
		} catch (Exception e) {
		}
	}
}
