/*
 * Holds the collage's editable items, keeps one of them selected, and lets toolbar callbacks and
 * touch gestures change that selected item. addItemEditor turns a bitmap into a texture and an
 * EditorOb, adds it to the list and selects it; setmSpriteSelectEditor then moves a white outline
 * box onto the selected item. The tool callbacks and onAreaTouched all act through the shared
 * selection field; with no selection they do nothing, and rotation, zoom, crop and touch also skip
 * an item typed "frame". Touch state (pointer positions, gesture mode, and the scale and rotation
 * captured when a gesture starts) lives in fields between events, so a down event has to come
 * before moves for the gesture math to hold.
 */
package com.draveto.photoframe.collage.collage.modul;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Shader;

import com.draveto.photoframe.collage.collage.EditCollageActivity;
import com.draveto.photoframe.collage.collage.maininterface.ItfClickBtnToolsSprite;
import com.draveto.photoframe.collage.collage.object.EditorOb;
import com.draveto.photoframe.collage.collage.object.LayerListOb;

import com.draveto.photoframe.collage.libs.asyntask.IHandler;
import dev.huy.android.libs.other.colorpicker.ColorPickerDialog;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.EmptyBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.decorator.BaseBitmapTextureAtlasSourceDecorator;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

public class EditorModul extends BaseModul implements ItfClickBtnToolsSprite {
    /**
     * Outline box that is re-parented onto whichever item is selected; as a child it follows that
     * item's position, scale and rotation.
     */
    public Rectangle mRectangleH;
    Rectangle mTop;
    Rectangle mLeft;
    Rectangle mRight;
    Rectangle mBottom;
    EditorOb mItemEditorSelect;
    /**
     * Item scale captured when pointer 0 goes down; pinch zoom adds to or subtracts from these, so
     * each move is measured from the gesture start rather than piling up.
     */
    float mScaleX;
    float mScaleY;
    /**
     * Last known local positions of pointer 0 (X1, Y1) and pointer 1 (X2, Y2), read by spacing,
     * rotation and midPoint.
     */
    float pTouchAreaLocalX1, pTouchAreaLocalX2, pTouchAreaLocalY1, pTouchAreaLocalY2;
    /**
     * Angle between the two fingers, in degrees, when pointer 1 went down.
     */
    private float d = 0;
    boolean isFind = false;

    /**
     * Non-null only after pointer 1 goes down, and cleared again when pointer 0 goes down;
     * rotation during a pinch runs only while it is set.
     */
    private float[] lastEvent = null;
    /**
     * Rotation the selected item had when pointer 1 went down.
     */
    float mD = 0;
    ArrayList<EditorOb> mListItemEditor = new ArrayList<>();
    private PointF mid = new PointF();
    private float oldDist = 1f;
    /**
     * 0 before any gesture, 1 for a one-finger drag, 2 for a pinch once the fingers are more than
     * 10 units apart.
     */
    private int mode = 0;
    private float newRot = 0.0f;
    /**
     * Pointer 0 position at the previous drag step, so each move shifts the item by only the
     * latest delta.
     */
    float pTouchAreaLocalXOld = 0;
    float pTouchAreaLocalYOld = 0;
    private PointF start = new PointF();

    public EditorModul(EditCollageActivity mainGame, Scene scene, float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pSpriteVertexBufferObject) {
        super(mainGame, scene, pX, pY, pWidth, pHeight, pSpriteVertexBufferObject);
        setColor(Color.TRANSPARENT);
        // Invisible selection box with four white border lines
        mRectangleH = new Rectangle(0, 0, 10, 10, pSpriteVertexBufferObject);
        mRectangleH.setAlpha(0);
        mTop = new Rectangle(0, 0, 10, 1, pSpriteVertexBufferObject);
        mLeft = new Rectangle(0, 0, 1, 10, pSpriteVertexBufferObject);
        mRight = new Rectangle(0, 0, 1, 10, pSpriteVertexBufferObject);
        mBottom = new Rectangle(0, 0, 10, 1, pSpriteVertexBufferObject);
        mTop.setColor(Color.WHITE);
        mLeft.setColor(Color.WHITE);
        mRight.setColor(Color.WHITE);
        mBottom.setColor(Color.WHITE);
        mRectangleH.attachChild(mTop);
        mRectangleH.attachChild(mLeft);
        mRectangleH.attachChild(mRight);
        mRectangleH.attachChild(mBottom);
    }

    /**
     * Builds a texture source the size of the bitmap whose content is that bitmap, painted through
     * a repeating shader over a rectangle of the same size, so it is drawn exactly once with
     * anti-aliasing and dithering.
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

    private void midPoint(PointF point) {
        float x = pTouchAreaLocalX1 + pTouchAreaLocalX2;
        float y = pTouchAreaLocalY1 + pTouchAreaLocalY2;
        point.set(x / 2, y / 2);
    }

    /**
     * Angle of the line from pointer 2 to pointer 1, in degrees from -180 to 180, via atan2 of the
     * coordinate differences.
     */
    private float rotation() {
        double delta_x = (pTouchAreaLocalX1 - pTouchAreaLocalX2);
        double delta_y = (pTouchAreaLocalY1 - pTouchAreaLocalY2);
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Distance between the two stored pointer positions.
     */
    private float spacing() {
        float x = pTouchAreaLocalX1 - pTouchAreaLocalX2;
        float y = pTouchAreaLocalY1 - pTouchAreaLocalY2;
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    public void OnColorClick() {
        // The picker dialog is built on the handler's thread, since the click arrives from the
        // engine side. The selection is read when the work runs, not when the click happens; with
        // none, no picker opens.
        mMainGame.handlerDoWork(new IHandler() {
            @Override
            public void doWork() {
                EditorOb mSpriteSelectEditor = mItemEditorSelect;
                if (mSpriteSelectEditor != null)
                    showColor(mSpriteSelectEditor);
            }
        });
    }

    @Override
    public void OnCropClick() {
        // Without a selection, or for a frame item, which has no crop, the dialog is not opened.
        if (mItemEditorSelect == null || mItemEditorSelect.getType().equals("frame"))
            return;
        mMainGame.showDialogCropItem();
    }

    public void showColor(final Sprite mSprite) {
        // The picker opens on the sprite's current tint, packed as an ARGB int.
        int i = mSprite.getColor().getARGBPackedInt();
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(mMainGame, i);
        colorPickerDialog.setAlphaSliderVisible(true);
        colorPickerDialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                // The picker gives 0 to 255 channels and the sprite takes 0 to 1 floats, so each
                // channel is divided by 255; for example a red of 255 becomes 1.0.
                mSprite.setColor(android.graphics.Color.red(color) / 255f, android.graphics.Color.green(color) / 255f, android.graphics.Color.blue(color) / 255f, android.graphics.Color.alpha(color) / 255f);
            }
        });
        colorPickerDialog.show();
    }

    @Override
    public void OnEffectsClick() {

    }

    @Override
    public void OnFlipClick(boolean isHoz, boolean isVer) {
        // Flip, unlike rotation and zoom, also applies to a frame item; both axes can toggle in
        // one call.
        if (mItemEditorSelect == null)
            return;
        if (isHoz) {
            mItemEditorSelect.setFlippedHorizontal(!mItemEditorSelect.isFlippedHorizontal());
        }
        if (isVer) {
            mItemEditorSelect.setFlippedVertical(!mItemEditorSelect.isFlippedVertical());
        }
    }

    @Override
    public void OnRotationClick(float toDegrees) {
        if (mItemEditorSelect == null)
            return;
        if (mItemEditorSelect.getType().equals("frame"))
            return;
        // The value is a step added to the current rotation, not an absolute angle.
        toDegrees += mItemEditorSelect.getRotation();
        mItemEditorSelect.setRotation(toDegrees);
    }

    @Override
    public void OnZoomClick(float toX, float toY, float toS) {
        if (mItemEditorSelect == null)
            return;
        if (mItemEditorSelect.getType().equals("frame"))
            return;
        // A non-zero first value zooms both axes by the same amount
        if (toX != 0)
            toS = toX;
        else
            toX = toY;
        // Values are steps added to the current scale; for example toX 0.1 on a 1.0 item gives 1.1
        // on both axes, and a result at or below 0.01 is not applied, so the item cannot shrink to
        // nothing.
        toX += mItemEditorSelect.getScaleX();
        toS += mItemEditorSelect.getScaleY();
        if (toX > 0.01)
            mItemEditorSelect.setScaleX(toX);
        if (toS > 0.01)
            mItemEditorSelect.setScaleY(toS);
    }

    @Override
    public void loadResource() {

    }

    public void addItemEditor(Bitmap mBitmap, String mType, String mId) {
        // Each item gets its own atlas sized exactly to its bitmap, with the image placed at 0, 0
        // and loaded straight away.
        BitmapTextureAtlas mBitmapTextureAtlasn = new BitmapTextureAtlas(mMainGame.getTextureManager(), mBitmap.getWidth(), mBitmap.getHeight(), BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
        TextureRegion mITextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromSource(mBitmapTextureAtlasn, getAtlasBitmap(mBitmap.getWidth(), mBitmap.getHeight(), mBitmap), 0, 0);
        mBitmapTextureAtlasn.load();

        EditorOb mSprite = new EditorOb(mMainGame, mBitmap, mType, mId, 0, 0, mBitmapTextureAtlasn, mITextureRegion, mVertexBufferObjectManager);
        mListItemEditor.add(mSprite);
        attachChild(mSprite);
        // A newly added item becomes the selection and gets the outline box.
        setmSpriteSelectEditor(mSprite);
    }

    /**
     * Passing null clears the selection but leaves the box on the item it was last attached to.
     */
    public void setmSpriteSelectEditor(EditorOb mItemEditor) {
        this.mItemEditorSelect = mItemEditor;
        if (mItemEditor == null)
            return;
        // An entity can have only one parent, so the box is detached from the previous item before
        // it is attached to the new one.
        mRectangleH.detachSelf();
        mRectangleH.setWidth(mItemEditor.getWidth());
        mRectangleH.setHeight(mItemEditor.getHeight());
        mTop.setWidth(mRectangleH.getWidth());
        mBottom.setWidth(mRectangleH.getWidth());
        mLeft.setHeight(mRectangleH.getHeight());
        mRight.setHeight(mRectangleH.getHeight());
        // The right and bottom lines are pushed in by their own 1-unit thickness so they sit
        // inside the box's edge.
        mRight.setX(mRectangleH.getWidth() - mRight.getWidth());
        mBottom.setY(mRectangleH.getHeight() - mBottom.getHeight());
        mItemEditor.attachChild(mRectangleH);
    }

    /**
     * Only the first item with a matching id is removed; the loop returns right after removing it,
     * so the iterator is never advanced after the list changes.
     */
    public void deleteItemEditor(String mId) {
        Iterator<EditorOb> iterator = mListItemEditor.iterator();
        while (iterator.hasNext()) {
            EditorOb mSprite = iterator.next();
            if (mSprite.getId().equals(mId)) {
                mListItemEditor.remove(mSprite);
                mSprite.unload();
                mMainGame.removeEntity(mSprite);
                return;
            }
        }
    }

    public EditorOb findItemEditorFrame() {
        Iterator<EditorOb> iterator = mListItemEditor.iterator();
        while (iterator.hasNext()) {
            EditorOb mSprite = iterator.next();
            if (mSprite.getType().equals("frame"))
                return mSprite;
        }
        return null;
    }

    /**
     * While isFind is set, the lookup is skipped; the loop does not stop at a match, so if ids
     * repeat the last match becomes the selection.
     */
    public void findItemSelect(String mId) {
        if (isFind)
            return;
        Iterator<EditorOb> iterator = mListItemEditor.iterator();
        while (iterator.hasNext()) {
            EditorOb mSprite = iterator.next();
            if (mSprite.getId().equals(mId))
                setmSpriteSelectEditor(mSprite);
        }
    }

    public ArrayList<EditorOb> getmListItemEditor() {
        return mListItemEditor;
    }

    public EditorOb getmSpriteSelectEditor() {
        return mItemEditorSelect;
    }

    public void setmListItemEditor(ArrayList<EditorOb> mListItemEditor) {
        this.mListItemEditor = mListItemEditor;
    }

    /**
     * mList is the layer order from top to bottom and needs at least as many entries as there are
     * items; the layer at position l gives each item whose id ends with that layer's id a z-index
     * of count minus 1 minus l. For example, with 3 items the first layer gets 2 and the last gets
     * 0.
     */
    public void sortZindex(ArrayList<LayerListOb> mList) {
        int mCount = mListItemEditor.size() - 1;
        int mCountEdt = mListItemEditor.size();
        int l = 0;
        while (l < mCountEdt) {
            LayerListOb mLayer = mList.get(l);
            int i = 0;
            while (i < mCountEdt) {
                EditorOb edt = mListItemEditor.get(i);
                if (edt.getId().endsWith(mLayer.getId())) {
                    edt.setZIndex(mCount - l);
                }
                i++;
            }
            // Once the last layer has been applied, the children are re-sorted on the update
            // thread so the new z-indexes take effect in drawing order.
            if (l >= mCount) {
                mMainGame.runOnUpdateThread(new Runnable() {
                    public void run() {
                        sortChildren();
                    }
                });
            }
            l++;
        }
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX1, final float pTouchAreaLocalY1) {
        if (mItemEditorSelect == null) {
            return false;
        }
        if (mItemEditorSelect.getType().equals("frame"))
            return false;
        if (pSceneTouchEvent.isActionDown()) {
            // Pointer 0 starts a drag, pointer 1 starts pinch zoom / rotation
            if (pSceneTouchEvent.getPointerID() == 0) {
                start.set(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
                mode = 1;
                lastEvent = null;
                this.pTouchAreaLocalX1 = pTouchAreaLocalX1;
                this.pTouchAreaLocalY1 = pTouchAreaLocalY1;
                pTouchAreaLocalXOld = pTouchAreaLocalX1;
                pTouchAreaLocalYOld = pTouchAreaLocalY1;
                mScaleX = mItemEditorSelect.getScaleX();
                mScaleY = mItemEditorSelect.getScaleY();
            } else if (pSceneTouchEvent.getPointerID() == 1) {
                // The second finger's position goes into the pointer-2 fields; the distance and
                // angle to pointer 1 are recorded as the base for scaling and rotation.
                pTouchAreaLocalX2 = pTouchAreaLocalX1;
                pTouchAreaLocalY2 = pTouchAreaLocalY1;
                oldDist = spacing();
                // Fingers 10 units or closer do not start a pinch, which avoids dividing by a tiny
                // starting distance.
                if (oldDist > 10f) {
                    midPoint(mid);
                    mode = 2;
                }
                lastEvent = new float[4];
                lastEvent[0] = this.pTouchAreaLocalX1;
                lastEvent[1] = pTouchAreaLocalX2;
                lastEvent[2] = this.pTouchAreaLocalY1;
                lastEvent[3] = pTouchAreaLocalY2;
                d = rotation();
                mD = mItemEditorSelect.getRotation();
            }
            return true;

        } else if (pSceneTouchEvent.isActionUp()) {
            return true;
        } else if (pSceneTouchEvent.isActionMove()) {

            if (pSceneTouchEvent.getPointerID() == 0) {
                this.pTouchAreaLocalX1 = pTouchAreaLocalX1;
                this.pTouchAreaLocalY1 = pTouchAreaLocalY1;
            } else if (pSceneTouchEvent.getPointerID() == 1) {
                pTouchAreaLocalX2 = pTouchAreaLocalX1;
                pTouchAreaLocalY2 = pTouchAreaLocalY1;
            }
            // measured once this event's finger is in place
            float newDist = spacing();
            if (mode == 1) {
                float xMove = pTouchAreaLocalX1 - pTouchAreaLocalXOld;
                float yMove = pTouchAreaLocalY1 - pTouchAreaLocalYOld;
                pTouchAreaLocalXOld = pTouchAreaLocalX1;
                pTouchAreaLocalYOld = pTouchAreaLocalY1;
                if (mItemEditorSelect != null && !mItemEditorSelect.getType().equals("frame")) {
                    // The item moves by the change since the last step, so it keeps its offset
                    // from the finger instead of jumping to it.
                    mItemEditorSelect.setPosition(xMove + mItemEditorSelect.getX(), yMove + mItemEditorSelect.getY());
                }
            } else if (mode == 2) {
                float tempScale = 0;
                float tempYscale = 0;
                if (newDist > 10f) {
                    // Scale step grows faster when the item is already large
                    float scaleDelta = newDist / oldDist;
                    // Growing: the excess over 1 is added to the starting scale. For example,
                    // oldDist 100 and newDist 120 give 0.2; with a starting scale of 6 that is
                    // multiplied by 3 to give 0.6, so the new scale is 6.6.
                    if (scaleDelta > 1) {
                        scaleDelta = scaleDelta - 1;
                        if (mScaleX > 15 || mScaleY > 15) {
                            scaleDelta *= 50;
                        } else if (mScaleX > 8 || mScaleY > 8) {
                            scaleDelta *= 5;
                        } else if (mScaleX > 5 || mScaleY > 5) {
                            scaleDelta *= 3;
                        }
                        tempScale = mScaleX + scaleDelta;
                        tempYscale = mScaleY + scaleDelta;
                    } else {
                        // Shrinking: a ratio below 1 truncates to 0, so the shortfall from 1 is
                        // subtracted. For example, newDist 80 over 100 removes 0.2 from a starting
                        // scale of 1, leaving 0.8. A ratio of exactly 1 leaves both temps at 0, so
                        // the scale is left unchanged.
                        int mTemp = (int) scaleDelta;
                        if (mTemp - 1 < 0) {
                            scaleDelta = 1 - scaleDelta;
                            if (mScaleX > 8 || mScaleY > 8) {
                                scaleDelta *= 5;
                            } else if (mScaleX > 5 || mScaleY > 5) {
                                scaleDelta *= 3;
                            }
                            tempScale = mScaleX - scaleDelta;
                            tempYscale = mScaleY - scaleDelta;
                        }
                    }
                    // A result at or below 0 is not applied, and anything above 10 is capped at
                    // 10.
                    if (tempScale > 0) {
                        if (tempScale < 0) {
                            tempScale = 0;
                        }
                        if (tempScale > 10)
                            tempScale = 10;
                        mItemEditorSelect.setScaleX(tempScale);
                    }
                    if (tempYscale > 0) {
                        if (tempYscale < 0) {
                            tempYscale = 0;
                        }
                        if (tempYscale > 10)
                            tempYscale = 10;
                        mItemEditorSelect.setScaleY(tempYscale);
                    }
                }
                if (lastEvent != null) {
                    newRot = rotation();
                    // The change in finger angle since pointer 1 went down is added to the item's
                    // rotation at that moment. For example, a start angle of 30, an item at 10 and
                    // fingers now at 45 give 25.
                    float r = newRot - d + mD;
                    mItemEditorSelect.setRotation(r);
                }
            }
            return true;
        }
        return false;
    }
}
