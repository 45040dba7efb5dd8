// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: plain, android.graphics based; asset images are read at basePath + name.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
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
		return createFromSource(pAtlas, new AssetSource(pContext, sAssetBasePath + pAssetPath), pTextureX, pTextureY);
	}

	/** The region is placed when the atlas is built; throws IllegalArgumentException when the asset is missing. */
	public static TiledTextureRegion createTiledFromAsset(BuildableBitmapTextureAtlas pAtlas, Context pContext,
			String pAssetPath, int pTileColumns, int pTileRows) {
		TiledTextureRegion region = new TiledTextureRegion(new AssetSource(pContext, sAssetBasePath + pAssetPath),
				pTileColumns, pTileRows);
		pAtlas.addUnplacedRegion(region);
		return region;
	}

	private static class AssetSource implements IBitmapTextureAtlasSource {

		private final Context mContext;
		private final String mPath;
		private final int mTextureWidth;
		private final int mTextureHeight;

		AssetSource(Context pContext, String pPath) {
			mContext = pContext;
			mPath = pPath;
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			decode(options);
			if (options.outWidth <= 0 || options.outHeight <= 0) {
				throw new IllegalArgumentException("Not an image: asset " + pPath);
			}
			mTextureWidth = options.outWidth;
			mTextureHeight = options.outHeight;
		}

		private Bitmap decode(BitmapFactory.Options pOptions) {
			try (InputStream in = mContext.getAssets().open(mPath)) {
				return BitmapFactory.decodeStream(in, null, pOptions);
			} catch (IOException e) {
				throw new IllegalArgumentException("Cannot read asset " + mPath, e);
			}
		}

		@Override
		public int getTextureWidth() {
			return mTextureWidth;
		}

		@Override
		public int getTextureHeight() {
			return mTextureHeight;
		}

		@Override
		public Bitmap onLoadBitmap() {
			Bitmap bitmap = decode(null);
			if (bitmap == null) {
				throw new IllegalStateException("Cannot decode asset " + mPath);
			}
			return bitmap;
		}
	}
}
