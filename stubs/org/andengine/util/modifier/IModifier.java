// Stand-in for AndEngine's IModifier: plain; the common type of the kept (never run) entity modifiers.
package org.andengine.util.modifier;

public interface IModifier {

	public static class DeepCopyNotSupportedException extends RuntimeException {
	}
}
