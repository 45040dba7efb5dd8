// Stand-in for Facebook Audience Network's AdView: an empty View that loads nothing and never calls its listener.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
	}

	public void setAdListener(AdListener adListener) {
	}

	/**
	 * Loads nothing here; Audience Network's AdView requests an ad.
	 */
	public void loadAd() {
	}

	public void destroy() {
	}
}
