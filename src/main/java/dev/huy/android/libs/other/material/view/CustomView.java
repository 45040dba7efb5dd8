package dev.huy.android.libs.other.material.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Base of the material views. isLastTouch is true while the view holds a touch, so the material
 * ScrollView hands that touch to it instead of scrolling.
 */
public class CustomView extends RelativeLayout {

	/**
	 * ButtonFloat sets this on touch down and clears it on release, on cancel, or when a drag
	 * leaves the view.
	 */
	public boolean isLastTouch = false;

	public CustomView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
