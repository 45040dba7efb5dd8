/*
 * Transparent top panel that offers a pop-in animation for rectangles and answers ItfButtonSp
 * button callbacks. onClick returns the sprite it receives, while down, up, move and move-out all
 * return null. It loads no resources, and onAttached only defers to BaseModul.
 */
package com.draveto.photoframe.collage.collage.modul;

import com.draveto.photoframe.collage.collage.EditCollageActivity;
import com.draveto.photoframe.collage.collage.maininterface.ItfButtonSp;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class TopModul extends BaseModul implements ItfButtonSp{

	public TopModul(EditCollageActivity mainGame, Scene mScene, Font mFont,
			float pX, float pY, float pWidth, float pHeight,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(mainGame, mScene, pX, pY, pWidth, pHeight,vertexBufferObjectManager);
		setColor(Color.TRANSPARENT);
	}

	@Override
	public void onAttached() {
		super.onAttached();
	}

	@Override
	public void loadResource() {
	}

	/**
	 * Runs two effects together: alpha fades from 0 to 1 over one second while the scale goes 0.8
	 * to 1.2 in the first half second and back to 1 in the second. Both finish after 1 s, and the
	 * entity ends fully opaque at normal size.
	 */
	public void animation(Rectangle mM) {
		mM.registerEntityModifier(new ParallelEntityModifier(new AlphaModifier(
				1, 0, 1),
				new SequenceEntityModifier(new ScaleModifier(0.5f, 0.8f, 1.2f),
						new ScaleModifier(0.5f, 1.2f, 1f))));
	}

	@Override
	public Sprite onDown(Sprite pSprite) {
		return null;
	}

	@Override
	public Sprite onUp(Sprite pSprite) {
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
		// Click is the only callback that returns the sprite; the others return null.
		return pSprite;
	}
}
