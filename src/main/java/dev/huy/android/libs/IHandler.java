/*
 * Single-method callback for a unit of work to run.
 */
package dev.huy.android.libs;

public interface IHandler {
	public void doWork();
}
