// Stand-in for AndEngine's FillResolutionPolicy: plain; the surface takes all the room offered (the camera is stretched to it).
package org.andengine.engine.options.resolutionpolicy;

import android.view.View.MeasureSpec;

public class FillResolutionPolicy implements IResolutionPolicy {

	@Override
	public int[] measure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		return new int[] { MeasureSpec.getSize(pWidthMeasureSpec), MeasureSpec.getSize(pHeightMeasureSpec) };
	}
}
