// Stand-in for AndEngine's ParallelEntityModifier: plain; modifiers meant to run together, kept, never run.
package org.andengine.entity.modifier;

import org.andengine.util.modifier.IModifier;

public class ParallelEntityModifier implements IModifier {

	private final IModifier[] mModifiers;

	public ParallelEntityModifier(final IModifier... pModifiers) {
		mModifiers = pModifiers;
	}
}
