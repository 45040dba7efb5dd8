/*
 * Empty side panel of the collage editor: it passes its position and size to BaseModul and loads
 * nothing.
 */
package com.draveto.photoframe.collage.collage.modul;

import com.draveto.photoframe.collage.collage.EditCollageActivity;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class LeftModul extends BaseModul {

	public LeftModul(EditCollageActivity mainGame, Scene mScene, float pX,
			float pY, float pWidth, float pHeight,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(mainGame, mScene, pX, pY, pWidth, pHeight, vertexBufferObjectManager);
	}

	/**
	 * Left empty; this panel has no resources to load.
	 */
	@Override
	public void loadResource() {

	}

}
