// Stand-in for AndEngine's ScreenOrientation: plain; kept in the EngineOptions (the manifest fixes the orientation).
package org.andengine.engine.options;

public enum ScreenOrientation {
	/**
	 * AndEngine also defines landscape and sensor orientations; here only this one.
	 */
	PORTRAIT_FIXED
}
