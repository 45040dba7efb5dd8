// Stand-in for AndEngine's AlphaModifier: plain; kept by the entity, never run (the entity shows its set values).
package org.andengine.entity.modifier;

import org.andengine.util.modifier.IModifier;

public class AlphaModifier implements IModifier {

	private final float mDuration;
	private final float mFromAlpha;
	private final float mToAlpha;

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		mDuration = pDuration;
		mFromAlpha = pFromAlpha;
		mToAlpha = pToAlpha;
	}
}
