// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: plain, android.graphics based; asset images are read at basePath + name.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import org.andengine.opengl.texture.atlas.bitmap.source.FileBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		// Takes any path; AndEngine's throws unless it is empty or ends with '/', as names are
		// appended to it directly.
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromSource(BitmapTextureAtlas pAtlas, IBitmapTextureAtlasSource pSource,
			int pTextureX, int pTextureY) {
		TextureRegion region = new TextureRegion(pSource);
		pAtlas.addRegion(region, pTextureX, pTextureY);
		return region;
	}

	/** Throws IllegalArgumentException when the asset is missing or not an image. */
	public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath,
			int pTextureX, int pTextureY) {
		return createFromSource(pAtlas, assetSource(pContext, sAssetBasePath + pAssetPath), pTextureX, pTextureY);
	}

	/** The region is placed when the atlas is built; throws IllegalArgumentException when the asset is missing. */
	public static TiledTextureRegion createTiledFromAsset(BuildableBitmapTextureAtlas pAtlas, Context pContext,
			String pAssetPath, int pTileColumns, int pTileRows) {
		TiledTextureRegion region = new TiledTextureRegion(assetSource(pContext, sAssetBasePath + pAssetPath),
				pTileColumns, pTileRows);
		pAtlas.addUnplacedRegion(region);
		return region;
	}

	private static FileBitmapTextureAtlasSource assetSource(final Context pContext, final String pPath) {
		return new FileBitmapTextureAtlasSource("asset " + pPath, () -> pContext.getAssets().open(pPath));
	}
}
