// Stand-in for AndEngine's BitmapTextureAtlas: plain, android.graphics based; each region keeps its own bitmap.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlas {

	private final int mWidth;
	private final int mHeight;
	final ArrayList<TextureRegion> mRegions = new ArrayList<TextureRegion>();

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
		this(pTextureManager, pWidth, pHeight, BitmapTextureFormat.RGBA_8888, pTextureOptions);
	}

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight,
			BitmapTextureFormat pBitmapTextureFormat, TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	/** Adds a region whose source is placed at x, y; it has to fit inside the atlas. */
	public void addRegion(TextureRegion pRegion, int pX, int pY) {
		if (pX < 0 || pY < 0 || pX + pRegion.getWidth() > mWidth || pY + pRegion.getHeight() > mHeight) {
			throw new IllegalArgumentException("Region does not fit the " + mWidth + "x" + mHeight + " atlas");
		}
		mRegions.add(pRegion);
	}

	/** Produces every region's bitmap now (regions added later produce theirs when first asked). */
	public void load() {
		// Decodes now; AndEngine's load() only hands the atlas to its TextureManager to load on
		// the GL thread.
		for (TextureRegion region : mRegions) {
			region.getBitmap();
		}
	}

	/** Drops the regions' bitmaps; a region still in use produces its bitmap again from its source. */
	public void unload() {
		for (TextureRegion region : mRegions) {
			region.clearBitmap();
		}
	}
}
