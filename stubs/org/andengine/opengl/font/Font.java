// Stand-in for AndEngine's Font: plain, android.graphics based; a Paint with the typeface, size, colour and anti-alias.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {

	private final Paint mPaint = new Paint();

	public Font(Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) {
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setAntiAlias(pAntiAlias);
		mPaint.setColor(pColor);
	}

	/** Text measures and draws with a copy of this Paint. */
	public Paint getPaint() {
		return mPaint;
	}

	/** Nothing to upload: the Paint is ready from the start. */
	public void load() {
	}
}
