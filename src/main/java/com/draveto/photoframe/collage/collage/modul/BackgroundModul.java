/*
 * Fills a rectangular area of the AndEngine scene as the collage background, either with a solid
 * color or with a bitmap. reLoad drops the previous atlas and sprite, draws the bitmap through a
 * repeating shader into a new atlas of the bitmap's size, loads the atlas and attaches a sprite
 * that covers the module. setMyColor drops the same atlas and sprite and colors the rectangle
 * itself, so each mode removes what the other drew.
 */
package com.draveto.photoframe.collage.collage.modul;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;

import com.draveto.photoframe.collage.collage.EditCollageActivity;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.EmptyBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.decorator.BaseBitmapTextureAtlasSourceDecorator;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

public class BackgroundModul extends BaseModul {
	/**
	 * Region, atlas and sprite of the current bitmap background; each is null until reLoad first
	 * runs.
	 */
	ITextureRegion mITextureRegion;
	BitmapTextureAtlas mBitmapTextureAtlasn;
	Sprite mSpriteBackground;

	public BackgroundModul(EditCollageActivity mMainGame, Scene mScene, float pX, float pY,
			float pWidth, float pHeight, VertexBufferObjectManager mVertexBufferObjectManager) {
		super(mMainGame, mScene, pX, pY, pWidth, pHeight, mVertexBufferObjectManager);
        // Equal red, green and blue at full alpha give an opaque gray until a bitmap or color is
        // applied.
        setColor(0.16078432f, 0.16078432f, 0.16078432f, 1);
	}


	@Override
	public void loadResource() {

	}

	// Texture source that tiles the given bitmap over the whole area
	private IBitmapTextureAtlasSource getAtlasBitmap(final int width,
			final int height, final Bitmap bitmap) {
		// Wraps an empty source of the given size, so the only pixels are the ones drawn in
		// onDecorateBitmap.
		return new BaseBitmapTextureAtlasSourceDecorator(
				new EmptyBitmapTextureAtlasSource(width, height)) {

			@Override
			protected void onDecorateBitmap(Canvas pCanvas) throws Exception {
				// mPaint comes from the decorator base class; anti-aliasing and dithering smooth
				// the drawn bitmap.
				mPaint.setAntiAlias(true);
				mPaint.setDither(true);
				BitmapShader shader = new BitmapShader(bitmap,
						Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
				mPaint.setShader(shader);

				// reLoad passes the bitmap's own size, so this rectangle holds exactly one copy of
				// the bitmap.
				pCanvas.drawRect(0, 0, width, height, mPaint);

			}

			@Override
			public BaseBitmapTextureAtlasSourceDecorator deepCopy() {
				// This source keeps a reference to the bitmap and cannot be copied.
				throw new IModifier.DeepCopyNotSupportedException();
			}
		};
	}

	/**
	 * The old atlas is unloaded and the old sprite removed before new ones are made, so repeated
	 * calls do not pile up textures or sprites.
	 */
	public void reLoad(Bitmap bitmap) {
		if (mBitmapTextureAtlasn != null) {
			mBitmapTextureAtlasn.unload();
		}
		if (mSpriteBackground != null) {
			mMainGame.removeEntity(mSpriteBackground);
		}

		mBitmapTextureAtlasn = new BitmapTextureAtlas(
				mMainGame.getTextureManager(), bitmap.getWidth(),
				bitmap.getHeight(), BitmapTextureFormat.RGBA_8888,
				TextureOptions.BILINEAR);
		mITextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromSource(mBitmapTextureAtlasn, getAtlasBitmap(
						bitmap.getWidth(), bitmap.getHeight(), bitmap), 0, 0);

		mBitmapTextureAtlasn.load();
		// The sprite uses the module's width and height, so the bitmap-sized texture is stretched
		// to cover the whole module.
		mSpriteBackground = new Sprite(0, 0, getWidth(), getHeight(),
				mITextureRegion, mMainGame.mVertexBufferObjectManager);
		attachChild(mSpriteBackground);

	}

	public void setMyColor(int color) {
		if (mBitmapTextureAtlasn != null) {
			mBitmapTextureAtlasn.unload();
		}
		if (mSpriteBackground != null) {
			mMainGame.removeEntity(mSpriteBackground);
		}
        // Converts the 0–255 ARGB channels to the 0–1 floats AndEngine uses; for example,
        // 0x80FF0000 gives red 1.0, green 0, blue 0 and alpha about 0.502.
        setColor(Color.red(color)/255.0f,
                Color.green(color)/255.0f,
                Color.blue(color)/255.0f,
                Color.alpha(color)/255.0f);
	}
}
