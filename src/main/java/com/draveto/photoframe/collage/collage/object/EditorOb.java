/*
 * A scene sprite for collage editing that carries the source bitmap, a type and an id string, the
 * texture atlas and region it was built from, and the EditCollageActivity that made it. When the
 * sprite is attached to a scene, it animates itself in. unload() unloads the atlas and clears the
 * stored region reference.
 */
package com.draveto.photoframe.collage.collage.object;

import android.graphics.Bitmap;

import com.draveto.photoframe.collage.collage.EditCollageActivity;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class EditorOb extends Sprite {
    /**
     * unload() unloads this atlas, so it should not be shared with sprites that stay on screen.
     */
    private BitmapTextureAtlas mBitmapTextureAtlasn;
    public Bitmap mBitmap;
    public String id = "";
    /**
     * Holds the same reference handed to the Sprite constructor. Clearing it in unload() leaves
     * the region the Sprite itself draws with untouched.
     */
    private ITextureRegion mITextureRegion;
    public String type = "";
    private EditCollageActivity mMainGame;

    public EditorOb(EditCollageActivity editCollageActivity, Bitmap bitmap, String type, String id, float x, float y, BitmapTextureAtlas bitmapTextureAtlas,
                    ITextureRegion textureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
        super(x, y, textureRegion, vertexBufferObjectManager);
        this.mMainGame = editCollageActivity;
        this.mBitmap = bitmap;
        this.type = type;
        this.id = id;
        this.mBitmapTextureAtlasn = bitmapTextureAtlas;
        this.mITextureRegion = textureRegion;
    }

    /**
     * Over one second, alpha rises from 0 to 1 while the scale goes 0.7 to 1.3 in the first half
     * second and 1.3 back to 1.0 in the second, so both branches of the parallel modifier finish
     * together.
     */
    @Override
    public void onAttached() {
        super.onAttached();
        // Fade in while popping the scale up and back down
        registerEntityModifier(new ParallelEntityModifier(new AlphaModifier(1.0f, 0.0f, 1.0f), new SequenceEntityModifier(new ScaleModifier(0.5f, 0.7f, 1.3f), new ScaleModifier(0.5f, 1.3f, 1.0f))));
    }

    public String getId() {
        return this.id;
    }

    public String getType() {
        return this.type;
    }

    public Bitmap getmBitmap() {
        return this.mBitmap;
    }

    public BitmapTextureAtlas getmBitmapTextureAtlasn() {
        return this.mBitmapTextureAtlasn;
    }

    public ITextureRegion getmITextureRegion() {
        return this.mITextureRegion;
    }

    public EditCollageActivity getmMainGame() {
        return this.mMainGame;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setmBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }

    public void setmBitmapTextureAtlasn(BitmapTextureAtlas textureAtlas) {
        this.mBitmapTextureAtlasn = textureAtlas;
    }

    public void setmITextureRegion(ITextureRegion textureRegion) {
        this.mITextureRegion = textureRegion;
    }

    public void setmMainGame(EditCollageActivity editCollageActivity) {
        this.mMainGame = editCollageActivity;
    }

    /**
     * The null check lets this run on objects built without an atlas. Only the region is cleared,
     * and the atlas field keeps its reference after unloading.
     */
    public void unload() {
        if (this.mBitmapTextureAtlasn != null) {
            this.mBitmapTextureAtlasn.unload();
        }
        this.mITextureRegion = null;
    }
}
