// Stand-in for AndEngine's TiledTextureRegion: plain, android.graphics based; col x row tiles, its size and bitmap are the first tile's.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class TiledTextureRegion extends TextureRegion {

	private final int mTileColumns;
	private final int mTileRows;

	public TiledTextureRegion(IBitmapTextureAtlasSource pSource, int pTileColumns, int pTileRows) {
		super(pSource, pSource.getTextureWidth() / pTileColumns, pSource.getTextureHeight() / pTileRows);
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
	}

	public int getTileCount() {
		return mTileColumns * mTileRows;
	}
}
