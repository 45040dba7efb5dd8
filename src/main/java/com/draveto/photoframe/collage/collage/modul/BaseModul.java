/*
 * An abstract base for screen areas drawn as AndEngine rectangles. It keeps the activity, scene
 * and vertex buffer manager as public fields so subclasses can build and remove entities, plus an
 * empty list for texture atlases. Each subclass supplies loadResource.
 */
package com.draveto.photoframe.collage.collage.modul;

import com.draveto.photoframe.collage.collage.EditCollageActivity;

import java.util.ArrayList;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseModul extends Rectangle {
	public Scene mScene;
	public EditCollageActivity mMainGame;
	/**
	 * Created empty in the constructor, never null.
	 */
	public ArrayList<BitmapTextureAtlas> mListBitmapTextureAtlas;
	public VertexBufferObjectManager mVertexBufferObjectManager;

	public BaseModul(EditCollageActivity mMainGame, Scene mScene, float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager mVertexBufferObjectManager) {
		// Position and size go to the Rectangle, which subclasses then color or cover with
		// sprites.
		super(pX, pY, pWidth, pHeight, mVertexBufferObjectManager);
		this.mMainGame = mMainGame;
		this.mScene = mScene;
		this.mVertexBufferObjectManager = mVertexBufferObjectManager;
		this.mListBitmapTextureAtlas = new ArrayList<BitmapTextureAtlas>();
	}

	public abstract void loadResource();
}
