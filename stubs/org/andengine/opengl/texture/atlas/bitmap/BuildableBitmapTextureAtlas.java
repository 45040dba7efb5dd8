// Stand-in for AndEngine's BuildableBitmapTextureAtlas: plain, android.graphics based; build() places the regions.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * Regions wait until build(), whose builder only checks fit, where AndEngine's packs each source
 * into place.
 */
public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {

	private final ArrayList<TextureRegion> mUnplaced = new ArrayList<TextureRegion>();

	public BuildableBitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight,
			TextureOptions pTextureOptions) {
		super(pTextureManager, pWidth, pHeight, pTextureOptions);
	}

	/** Adds a region that build() places. */
	public void addUnplacedRegion(TextureRegion pRegion) {
		mUnplaced.add(pRegion);
	}

	public BuildableBitmapTextureAtlas build(ITextureAtlasBuilder<?> pBuilder)
			throws ITextureAtlasBuilder.TextureAtlasBuilderException {
		pBuilder.build(getWidth(), getHeight(), mUnplaced);
		mRegions.addAll(mUnplaced);
		mUnplaced.clear();
		return this;
	}
}
