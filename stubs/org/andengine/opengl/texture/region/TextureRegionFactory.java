// Stand-in for AndEngine's TextureRegionFactory: plain, android.graphics based.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class TextureRegionFactory {

	/** pRotated is kept for the callers; regions here are never rotated. */
	public static TextureRegion createFromSource(BitmapTextureAtlas pAtlas, IBitmapTextureAtlasSource pSource,
			int pTextureX, int pTextureY, boolean pRotated) {
		TextureRegion region = new TextureRegion(pSource);
		pAtlas.addRegion(region, pTextureX, pTextureY);
		return region;
	}
}
