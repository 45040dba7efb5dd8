/*
 * A transparent rectangle that takes sprite touch callbacks for the bottom area. Only onClick
 * returns anything: it hands back the sprite it received, and the down, up, move and move-out
 * callbacks all return null.
 */
package com.draveto.photoframe.collage.collage.modul;

import com.draveto.photoframe.collage.collage.EditCollageActivity;
import com.draveto.photoframe.collage.collage.maininterface.ItfButtonSp;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class BottomModul extends BaseModul implements ItfButtonSp {

	public BottomModul(EditCollageActivity mMainGame, Scene mScene, float pX,
			float pY, float pWidth, float pHeight,
			VertexBufferObjectManager mVertexBufferObjectManager) {
		super(mMainGame, mScene, pX, pY, pWidth, pHeight,
				mVertexBufferObjectManager);
		// Transparent, so nothing of the rectangle itself is drawn.
		setColor(Color.TRANSPARENT);
	}

	@Override
	public void onAttached() {
		super.onAttached();
	}

	@Override
	public void loadResource() {

	}


	@Override
	public Sprite onClick(Sprite pBaseSprite) {
		// Returns the sprite it received unchanged, so callers get back the clicked sprite.
		return pBaseSprite;
	}

	@Override
	public Sprite onDown(Sprite pBaseSprite) {
		// Returns null for this and the remaining touch phases, so callers get no sprite from
		// them.
		return null;
	}

	@Override
	public Sprite onUp(Sprite pBaseSprite) {
		return null;
	}

	@Override
	public Sprite onMove(Sprite pBaseSprite) {
		return null;
	}

	@Override
	public Sprite onMoveOut(Sprite pBaseSprite) {
		return null;
	}

}
