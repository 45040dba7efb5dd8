package com.draveto.photoframe.collage.collage.object;

/**
 * One entry of the layout panel: its thumbnail, the ConfigFrame layout and the grid art number.
 */
public class CollageOb {
    private int mImage;
    private int mPos;
    private int mGird;

    /**
     * Values are fixed at construction; nothing changes them later.
     */
    public CollageOb(int image, int pos, int gird) {
        this.mImage = image;
        this.mPos = pos;
        this.mGird = gird;
    }

    public int getImage() {
        return mImage;
    }

    public int getPos() {
        return mPos;
    }

    public int getGird() {
        return mGird;
    }
}
