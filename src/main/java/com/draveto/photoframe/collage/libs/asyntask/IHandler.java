/*
 * One unit of work that handlerDoWork posts and runs later.
 */
package com.draveto.photoframe.collage.libs.asyntask;

public interface IHandler {
	void doWork();
}
