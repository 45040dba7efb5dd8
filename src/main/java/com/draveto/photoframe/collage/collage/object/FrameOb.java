/*
 * Immutable holder of one layout cell: the constructor sets every field once, and the four
 * geometry getters only read them.
 */
package com.draveto.photoframe.collage.collage.object;

/**
 * One cell of a collage layout: its index, top-left corner and size.
 */
public class FrameOb {
    private int mIndex;
    private float pXStart;
    private float pYStart;
    private float pWidth;
    private float pHeight;

    /**
     * The area is given as a start point and a size, so the right edge is x + width rather than a
     * second coordinate.
     */
    public FrameOb(int index, float x, float y, float width, float height) {
        this.mIndex = index;
        this.pXStart = x;
        this.pYStart = y;
        this.pWidth = width;
        this.pHeight = height;
    }

    public float getpXStart() {
        return pXStart;
    }

    public float getpYStart() {
        return pYStart;
    }

    public float getpWidth() {
        return pWidth;
    }

    public float getpHeight() {
        return pHeight;
    }
}
