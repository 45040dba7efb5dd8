package dev.huy.android.libs.other.material.util;

import android.content.res.Resources;
import android.util.TypedValue;

public class Utils {

	/**
	 * dp in whole pixels for the resources' screen density.
	 */
	public static int dpToPx(float dp, Resources resources) {
		// Rounds to the nearest pixel. At density 1.5, 3 dp is 4.5, which becomes 5 px.
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
	}
}
