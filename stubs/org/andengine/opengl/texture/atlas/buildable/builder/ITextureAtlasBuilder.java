// Stand-in for AndEngine's ITextureAtlasBuilder: plain, android.graphics based; checks that the regions fit the atlas.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.region.TextureRegion;

public interface ITextureAtlasBuilder<T> {

	void build(int pAtlasWidth, int pAtlasHeight, List<TextureRegion> pRegions) throws TextureAtlasBuilderException;

	public static class TextureAtlasBuilderException extends Exception {

		public TextureAtlasBuilderException(String pMessage) {
			super(pMessage);
		}
	}
}
