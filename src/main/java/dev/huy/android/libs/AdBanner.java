/*
 * Declares fields for an activity and an image view, plus a constructor taking both.
 */
package dev.huy.android.libs;

import android.app.Activity;
import android.widget.ImageView;

public class AdBanner {
	Activity mActivity;
	ImageView mImageView;
	
	

	public AdBanner(Activity mActivity, ImageView mImageView) {
	}
	
	

}
