/*
 * Transparent tool bar panel that answers button-sprite callbacks through ItfButtonSp. It loads
 * its resources when attached to a parent, although the loader is currently empty. Only onDown and
 * onClick return the sprite they receive; the other callbacks return null.
 */
package com.draveto.photoframe.collage.collage.modul;

import com.draveto.photoframe.collage.collage.EditCollageActivity;
import com.draveto.photoframe.collage.collage.maininterface.ItfButtonSp;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class ToolsModul extends BaseModul implements ItfButtonSp {

	public ToolsModul(EditCollageActivity mainGame, Scene mScene, float pX,
			float pY, float pWidth, float pHeight,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(mainGame, mScene, pX, pY, pWidth, pHeight, vertexBufferObjectManager);
		
		setColor(Color.TRANSPARENT);
	}

	/**
	 * The panel loads its resources here, after attachment, rather than in the constructor.
	 */
	@Override
	public void onAttached() {
		super.onAttached();
		loadResource();
	}
    @Override
    public void loadResource() {

	}
	@Override
	public Sprite onDown(Sprite pSprite) {
		// Returns the pressed sprite, the same way onClick does.
		return pSprite;
	}
	@Override
	public Sprite onUp(Sprite pSprite) {
		// Up, move and move-out return null; the sprite is not passed back for these events.
		return null;
	}
	@Override
	public Sprite onMove(Sprite pSprite) {
		return null;
	}
	@Override
	public Sprite onMoveOut(Sprite pSprite) {
		return null;
	}
	@Override
	public Sprite onClick(Sprite pSprite) {
		return pSprite;
	}

	
}
