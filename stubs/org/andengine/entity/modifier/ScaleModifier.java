// Stand-in for AndEngine's ScaleModifier: plain; kept by the entity, never run (the entity shows its set values).
package org.andengine.entity.modifier;

import org.andengine.util.modifier.IModifier;

public class ScaleModifier implements IModifier {

	private final float mDuration;
	private final float mFromScale;
	private final float mToScale;

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
		mDuration = pDuration;
		mFromScale = pFromScale;
		mToScale = pToScale;
	}
}
