// Stand-in for AndEngine's SequenceEntityModifier: plain; modifiers meant to run one after another, kept, never run.
package org.andengine.entity.modifier;

import org.andengine.util.modifier.IModifier;

public class SequenceEntityModifier implements IModifier {

	private final IModifier[] mModifiers;

	public SequenceEntityModifier(final IModifier... pModifiers) {
		mModifiers = pModifiers;
	}
}
