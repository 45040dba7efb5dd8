/*
 * Shows a single frame image stretched to fill this module, as a sprite registered for touch on
 * the scene. reLoad replaces any earlier frame by unloading its texture and removing its sprite
 * before it builds a new atlas, texture region and sprite from the given bitmap. unLoad releases
 * the current texture and sprite without building a new one, and setMyColor tints whichever frame
 * is loaded.
 */
package com.draveto.photoframe.collage.collage.modul;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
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
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

public class FrameModul extends BaseModul {
    public Sprite mSprite;
    BitmapTextureAtlas mBitmapTextureAtlasn;
    ITextureRegion mITextureRegion;

    public FrameModul(EditCollageActivity mainGame, Scene scene, float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pSpriteVertexBufferObject) {
        super(mainGame, scene, pX, pY, pWidth, pHeight, pSpriteVertexBufferObject);
        setColor(Color.TRANSPARENT);
    }

    /**
     * Builds a source the size of the bitmap that draws that bitmap once through a repeating
     * shader, anti-aliased and dithered.
     */
    private IBitmapTextureAtlasSource getAtlasBitmap(final int width, final int height, final Bitmap bitmap) {
        return new BaseBitmapTextureAtlasSourceDecorator(new EmptyBitmapTextureAtlasSource(width, height)) {


            @Override
            public BaseBitmapTextureAtlasSourceDecorator deepCopy() {
                // Copying this source is not supported; asking for a copy throws.
                throw new IModifier.DeepCopyNotSupportedException();
            }

            @Override
            protected void onDecorateBitmap(Canvas pCanvas) throws Exception {
                mPaint.setAntiAlias(true);
                mPaint.setDither(true);
                BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                mPaint.setShader(shader);
                pCanvas.drawRect(0, 0, width, height, mPaint);
            }

        };
    }

    public void reLoad(final Bitmap mBitmap) {
        // The earlier texture and sprite are released first, so repeated reloads do not leave old
        // frames drawn or touchable.
        if (mBitmapTextureAtlasn != null)
            mBitmapTextureAtlasn.unload();
        if (mSprite != null) {
            mScene.unregisterTouchArea(mSprite);
            mMainGame.removeEntity(mSprite);
        }
        mBitmapTextureAtlasn = new BitmapTextureAtlas(mMainGame.getTextureManager(), mBitmap.getWidth(), mBitmap.getHeight(), BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
        mITextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromSource(mBitmapTextureAtlasn, getAtlasBitmap(mBitmap.getWidth(), mBitmap.getHeight(), mBitmap), 0, 0);
        mBitmapTextureAtlasn.load();
        // The sprite takes this module's size rather than the bitmap's, so the frame image is
        // stretched to fill the module.
        mSprite = new Sprite(0, 0, getWidth(), getHeight(), mITextureRegion, mVertexBufferObjectManager);
        attachChild(mSprite);
        // Registering the sprite lets the scene deliver touches to it; reLoad and unLoad
        // unregister it again before it is removed.
        mScene.registerTouchArea(mSprite);
    }

    public void unLoad() {
        if (mBitmapTextureAtlasn != null)
            mBitmapTextureAtlasn.unload();
        if (mSprite != null) {
            mScene.unregisterTouchArea(mSprite);
            mMainGame.removeEntity(mSprite);
        }
    }

    @Override
    public void loadResource() {

    }

    /** Tints the loaded frame in place; before any frame is loaded there is nothing to tint. */
    public void setMyColor(int mColor) {
        if (mSprite == null)
            return;
        // Each 0 to 255 channel of the packed color is divided by 255 to give the sprite's 0 to 1
        // color values.
        mSprite.setColor(android.graphics.Color.red(mColor) / 255f, android.graphics.Color.green(mColor) / 255f, android.graphics.Color.blue(mColor) / 255f, android.graphics.Color.alpha(mColor) / 255f);
    }
}
