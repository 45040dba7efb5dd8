// Stand-in for AndEngine's IResolutionPolicy: plain; decides the render surface's size within what its parent offers.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {

	/** The surface's {width, height} for the view's measure specs. */
	int[] measure(int pWidthMeasureSpec, int pHeightMeasureSpec);
}
