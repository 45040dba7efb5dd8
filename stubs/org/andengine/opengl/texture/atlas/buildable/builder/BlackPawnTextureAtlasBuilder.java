// Stand-in for AndEngine's BlackPawnTextureAtlasBuilder: plain, android.graphics based; lays the regions in one row.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.region.TextureRegion;

/**
 * Checks a single-row fit and places nothing; AndEngine's packs sources in two dimensions with a
 * tree.
 */
public class BlackPawnTextureAtlasBuilder<T> implements ITextureAtlasBuilder<T> {

	private final int mBorderSpacing;
	private final int mSourceSpacing;
	private final int mSourcePadding;

	public BlackPawnTextureAtlasBuilder(int pBorderSpacing, int pSourceSpacing, int pSourcePadding) {
		mBorderSpacing = pBorderSpacing;
		mSourceSpacing = pSourceSpacing;
		mSourcePadding = pSourcePadding;
	}

	@Override
	public void build(int pAtlasWidth, int pAtlasHeight, List<TextureRegion> pRegions)
			throws TextureAtlasBuilderException {
		int x = mBorderSpacing;
		for (TextureRegion region : pRegions) {
			x += region.getSource().getTextureWidth() + 2 * mSourcePadding;
			if (x + mBorderSpacing > pAtlasWidth
					|| 2 * mBorderSpacing + region.getSource().getTextureHeight() + 2 * mSourcePadding > pAtlasHeight) {
				throw new TextureAtlasBuilderException("Regions do not fit the " + pAtlasWidth + "x" + pAtlasHeight + " atlas");
			}
			x += mSourceSpacing;
		}
	}
}
