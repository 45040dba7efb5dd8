/*
 * Touch-phase callbacks on an AndEngine sprite; each takes the touched sprite and returns a
 * sprite, which may be null.
 */
package com.draveto.photoframe.collage.collage.maininterface;

import org.andengine.entity.sprite.Sprite;

public interface ItfButtonSp {
	Sprite onClick(Sprite pBaseSprite);

	Sprite onDown(Sprite pBaseSprite);

	Sprite onUp(Sprite pBaseSprite);

	Sprite onMove(Sprite pBaseSprite);

	Sprite onMoveOut(Sprite pBaseSprite);
}
