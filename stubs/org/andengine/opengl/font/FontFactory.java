// Stand-in for AndEngine's FontFactory: plain, android.graphics based.
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;

public class FontFactory {

	/** The texture size is kept for the callers; glyphs are drawn straight from the Paint. */
	public static Font create(FontManager pFontManager, TextureManager pTextureManager, int pTextureWidth,
			int pTextureHeight, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) {
		return new Font(pTypeface, pSize, pAntiAlias, pColor);
	}
}
