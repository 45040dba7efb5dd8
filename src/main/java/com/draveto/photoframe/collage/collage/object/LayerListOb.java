/*
 * A layer-list entry that pairs a type and an id string with a square thumbnail. The constructor
 * at once crops the given bitmap to its centered square and scales it to EditCollageActivity.PW on
 * each side, replacing the stored reference; setmBitmap later stores a bitmap as given, with no
 * crop.
 */
package com.draveto.photoframe.collage.collage.object;

import android.graphics.Bitmap;

import com.draveto.photoframe.collage.collage.EditCollageActivity;

import dev.huy.android.libs.utils.UtilLib;

public class LayerListOb {
    public String id = "";
    public Bitmap mBitmap = null;
    public String type = "";

    /**
     * bitmap must be non-null, because resizeBitmap reads its width and height at once.
     */
    public LayerListOb(Bitmap bitmap, String type, String id) {

        this.mBitmap = bitmap;
        this.id = id;
        this.type = type;
        resizeBitmap();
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

    // Crops the bitmap to a centered square, then scales it to PW x PW
    public void resizeBitmap() {
        // Example: a 400x300 bitmap gets x offset (400-300)/2 = 50 and a 300x300 crop. A square
        // bitmap falls to the else branch with offset 0.
        if (this.mBitmap.getWidth() > this.mBitmap.getHeight()) {
            this.mBitmap = Bitmap.createBitmap(this.mBitmap, (this.mBitmap.getWidth() - this.mBitmap.getHeight()) / 2, 0, this.mBitmap.getHeight(), this.mBitmap.getHeight());
        } else {
            this.mBitmap = Bitmap.createBitmap(this.mBitmap, 0, (this.mBitmap.getHeight() - this.mBitmap.getWidth()) / 2, this.mBitmap.getWidth(), this.mBitmap.getWidth());
        }
        this.mBitmap = UtilLib.getResizedBitmap(this.mBitmap, EditCollageActivity.PW, EditCollageActivity.PW);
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
}
