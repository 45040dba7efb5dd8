/*
 * Maps a layout number to the list of FrameOb rectangles that divide or overlay a canvas of a
 * given width and height, for collage layouts 1 to 93. The one method, getFrame, switches on the
 * number and in each case adds frames whose arguments are an index followed by a left offset, top
 * offset, width and height, all in the same units as the width and height passed in. Most cases
 * tile the canvas with halves, thirds or quarters of it. Cases 8 to 15 instead add a full frame
 * and a smaller inset frame over it. Any other layout number returns an empty list.
 */
package com.draveto.photoframe.collage.collage.object;

import java.util.ArrayList;

/**
 * Keeps no fields, so results depend only on the arguments and one instance can serve any number
 * of calls.
 */
public class ConfigFrame {
    /**
     * Reads layout as the case to build and width and height as the canvas size. Frame indices in
     * a case run from 0 upward, but list order does not always follow them. Cases 26 and 28 add
     * indices 1, 2, 0, cases 34 and 35 add 3, 0, 1, 2, and case 37 adds 2, 3, 0, 1, so a frame's
     * place in the list and its index can differ.
     */
    public ArrayList<FrameOb> getFrame(int layout, float width, float height){
        // Built fresh on each call and returned as is, so each caller gets its own list; it stays
        // empty when no case matches.
        ArrayList<FrameOb> listFrame = new ArrayList<>();
        // w and h are working copies. Cases such as 18, 68, 72 and 84 overwrite one of them with a
        // fraction and then read width or height for the full size, so mixing up the two names in
        // those cases changes the geometry.
        float w = width;
        float h = height;
        // Locals declared inside one case, such as wB, hHalf, wHalf, hQuart or wTri, share
        // the whole switch scope. Later cases can reuse the name but must assign it again before
        // reading it, or the code will not compile. Reordering or deleting the case that declares
        // a name breaks every later case that reuses it.
        switch (layout){
            // Layout 1 is a single frame covering the whole canvas.
            case 1:
                listFrame.add(new FrameOb(0,0,0, w, h));
                break;
            // Two side-by-side halves. For width 800, frame 0 spans x 0 to 400 and frame 1 starts
            // at x 400 with width 400, so together they cover the width exactly.
            case 2:
                listFrame.add(new FrameOb(0,0,0,w/2,h));
                listFrame.add(new FrameOb(1,w/2f, 0,w/2, h));
                break;
            // Two stacked halves, the vertical counterpart of case 2; for height 600, frame 1
            // starts at y 300.
            case 3:
                listFrame.add(new FrameOb(0, 0, 0, w, h/2));
                listFrame.add(new FrameOb(1, 0, h/2f, w, h/2));
                break;
            // Cases 4 and 5 split the width into thirds, with the larger part on opposite sides.
            // For width 900, case 4 gives 600 then 300 starting at x 600, and case 5 gives 300
            // then 600 starting at x 300.
            case 4:
                listFrame.add(new FrameOb(0, 0, 0, w*2/3, h));
                listFrame.add(new FrameOb(1, 2*w/3f, 0, w/3, h));
                break;
            case 5:
                listFrame.add(new FrameOb(0, 0, 0, w/3, h));
                listFrame.add(new FrameOb(1, w/3f, 0, 2*w/3, h));
                break;
            // Cases 6 and 7 make the same split on the height. For height 900, case 6 gives a 600
            // high top frame and a 300 high bottom frame at y 600, and case 7 reverses them.
            case 6:
                listFrame.add(new FrameOb(0, 0, 0, w, h*2/3));
                listFrame.add(new FrameOb(1, 0, 2*h/3f, w, h/3));
                break;
            case 7:
                listFrame.add(new FrameOb(0, 0, 0, w, h/3));
                listFrame.add(new FrameOb(1, 0, h/3f, w, 2*h/3));
                break;
            // Frame 0 covers the whole canvas and frame 1 is a square placed over it. For 800
            // wide, a tenth of half the width is 40, so frame 1 starts at 40,40 and both of its
            // sides are 400 minus 40, which is 360.
            case 8:
                listFrame.add(new FrameOb(0, 0, 0, w, h));
                listFrame.add(new FrameOb(1, w/2*1/10f, w/2*1/10f, w/2-w/2*1/10, w/2-w/2*1/10));
                break;
            // w is halved after frame 0 is added, so each later use of w means half the width. For
            // 800 by 800, w becomes 400, and frame 1 starts at x 400, y 40 with both sides 360.
            case 9:
                listFrame.add(new FrameOb(0, 0, 0, w, h));
                w = w/2;
                listFrame.add(new FrameOb(1, w, w*1/10f, w-w*1/10f, w-w*1/10f));
                break;
            // Like case 9 with x and y swapped: for 800 by 800, frame 1 starts at x 40, y 400 and
            // both sides are 360.
            case 10:
                listFrame.add(new FrameOb(0, 0, 0, w, h));
                w = w/2;
                listFrame.add(new FrameOb(1, w/10f, w, w-w/10, w-w/10));
                break;
            // Again over a full frame. For 800 by 800, w becomes 400 and frame 1 starts at 400,400
            // with both sides 360.
            case 11:
                listFrame.add(new FrameOb(0, 0, 0, w, h));
                w = w/2f;
                listFrame.add(new FrameOb(1, w, w, w-w*1/10f, w-w*1/10f));
                break;
            // wB is a tenth of the width and serves as the margin on the inset frame. For 800 by
            // 800, wB is 80 and frame 1 starts at 80,80 with width 640 and height 320, so its
            // bottom edge lands at 400, the middle of the canvas.
            case 12:
                listFrame.add(new FrameOb(0, 0, 0, w, h));
                float wB = w*1/10f;
                listFrame.add(new FrameOb(1, wB, wB, w-wB*2, h/2-wB));
                break;
            // Inset over the left half. For 800 by 800, frame 1 starts at 80,80 with width 320, so
            // its right edge is at 400, and its height is 640.
            case 13:
                listFrame.add(new FrameOb(0, 0, 0, w, h));
                wB = w*1/10f;
                listFrame.add(new FrameOb(1, wB, wB, w/2-wB, h-wB*2));
                break;
            // h is halved after frame 0 is added, so frame 0 still covers the full height. For 800
            // by 800, frame 1 starts at x 80, y 400 with width 640 and height 320, ending 80 above
            // the bottom.
            case 14:
                listFrame.add(new FrameOb(0, 0, 0, w, h));
                wB = w*1/10f;
                h = h/2f;
                listFrame.add(new FrameOb(1, wB, h, w-wB*2, h-wB));
                break;
            // wB must be taken before w is halved, so it stays a tenth of the full width, 80 for
            // 800 wide. Frame 1 then starts at x 400, y 80 with width 320 and height 640. Swapping
            // the two lines would halve the margin to 40.
            case 15:
                listFrame.add(new FrameOb(0, 0, 0, w, h));
                wB = w*1/10f;
                w = w/2f;
                listFrame.add(new FrameOb(1, w, wB, w-wB, h-wB*2));
                break;
            // Cases 16 and 17 make three equal strips, across and down; for width 900, case 16
            // starts its frames at x 0, 300 and 600. The added zeros do not change the values.
            case 16:
                listFrame.add(new FrameOb(0, 0, 0, w*1/3f, h));
                listFrame.add(new FrameOb(1, w*1/3f+ 0, 0 , w*1/3f, h));
                listFrame.add(new FrameOb(2, w*2/3f+0, 0 , w*1/3f, h));
                break;
            case 17:
                listFrame.add(new FrameOb(0, 0, 0, w, h*1/3f));
                listFrame.add(new FrameOb(1, 0, h*1/3f+0 , w, h*1/3f));
                listFrame.add(new FrameOb(2, 0, h*2/3f+0 , w, h*1/3f));
                break;
            // Frame 0 is a third of the width and eight tenths of the height. After h is
            // overwritten, frames 1 and 2 are stepped down by that new h and read height for their
            // own height, since h no longer holds it.
            case 18:
                listFrame.add(new FrameOb(0, 0, 0, w*1/3f, h*8/10f));
                // For height 900, the 180 left below eight tenths is divided by three, so h
                // becomes 60. Frame 1 starts at y 60 and frame 2 at y 120, each 720 high, so frame
                // 2 ends at 840.
                h = (h-h*8/10f)/3f;
                listFrame.add(new FrameOb(1, w*1/3f+0, h , w*1/3f, height*8/10f));
                listFrame.add(new FrameOb(2, w*2/3f+0, h*2 , w*1/3f, height*8/10f));
                break;
            // Three columns whose tops step down by a tenth of the height while their heights
            // shrink by the same amount, so each bottom edge is at h. For height 1000, tops are at
            // 0, 100 and 200 and heights are 1000, 900 and 800.
            case 19:
                listFrame.add(new FrameOb(0,0, 0, w*1/3f,h));
                listFrame.add(new FrameOb(1, w*1/3f+0,h*1/10f,w*1/3f,h-h*1/10f));
                listFrame.add(new FrameOb(2,w*2/3f+0,h*2/10f,w*1/3f, h-h*2/10f));
                break;
            // Cases 20 to 23 pair one half-canvas frame with two quarter-canvas frames. Here the
            // left half is split into a top and a bottom quarter and frame 2 fills the right half.
            // Case 21 mirrors it left to right, and cases 22 and 23 do the same with a full-width
            // half on top or below.
            case 20:
                listFrame.add(new FrameOb(0,0, 0, w/2f,h/2f));
                listFrame.add(new FrameOb(1, 0,h/2f,w/2f,h/2f));
                listFrame.add(new FrameOb(2,w/2f+0,0,w/2f, h));
                break;
            case 21:
                listFrame.add(new FrameOb(0,0, 0, w/2f,h));
                listFrame.add(new FrameOb(1, w/2f+0,0,w/2f,h/2f));
                listFrame.add(new FrameOb(2,w/2f+0,h/2f,w/2f, h/2f));
                break;
            case 22:
                listFrame.add(new FrameOb(0,0, 0, w,h/2f));
                listFrame.add(new FrameOb(1, 0 + 0,h/2f,w/2f,h/2f));
                listFrame.add(new FrameOb(2,w/2f+0,h/2f,w/2f, h/2f));
                break;
            case 23:
                listFrame.add(new FrameOb(0,0, 0, w/2f,h/2f));
                listFrame.add(new FrameOb(1, w/2f,0,w/2f,h/2f));
                listFrame.add(new FrameOb(2,0,h/2f,w, h/2f));
                break;
            // Case 24 puts a two-thirds-wide frame on the left and stacks two half-height frames
            // in the right third. Case 25 uses a left half and splits the right half into two
            // thirds and one third of the height, so for height 900 its frame 2 starts at y 600.
            case 24:
                listFrame.add(new FrameOb(0,0, 0, w*2/3f,h));
                listFrame.add(new FrameOb(1, w*2/3f+0,0,w/3f,h/2f));
                listFrame.add(new FrameOb(2,w*2/3f+0,h/2f,w/3f, h/2f));
                break;
            case 25:
                listFrame.add(new FrameOb(0,0, 0, w/2f,h));
                listFrame.add(new FrameOb(1, w/2f,0,w/2f,2*h/3f+0));
                listFrame.add(new FrameOb(2,w/2f,2*h/3f+0,w/2f, h/3f));
                break;
            // The list starts with frames 1 and 2, which stack two thirds and one third of the
            // height in the left third. Frame 0, the right two thirds at full height, is added
            // after them.
            case 26:
                listFrame.add(new FrameOb(1, 0,0, w*1/3f,2*h/3f));
                listFrame.add(new FrameOb(2,0,2*h/3f+0,w*1/3f, h/3f));
                listFrame.add(new FrameOb(0,w*1/3f,0,w*2/3f+0,h));
                break;
            // Mirror of case 26, with frame 0 on the left and the frames in index order. For width
            // 900, frame 0 is 600 wide and frames 1 and 2 start at x 600.
            case 27:
                listFrame.add(new FrameOb(0,0,0, w*2/3f+0,h));
                listFrame.add(new FrameOb(1, w*2/3f+0, 0,w/3f,2*h/3f+0));
                listFrame.add(new FrameOb(2,w*2/3f+0,2*h/3f+0,w/3f, h/3f));
                break;
            // Like case 26, but the left column splits one third over two thirds; frame 0 is again
            // added last.
            case 28:
                listFrame.add(new FrameOb(1,0, 0, w*1/3f,h/3f));
                listFrame.add(new FrameOb(2,0,h/3f,w*1/3f, h*2/3f+0));
                listFrame.add(new FrameOb(0,w*1/3f+0,0,2*w/3f+0,h));
                break;
            // A full-width top frame two thirds high, over a bottom row split into two thirds and
            // one third of the width.
            case 29:
                listFrame.add(new FrameOb(0,0, 0, w,2*h/3f+0));
                listFrame.add(new FrameOb(1,0, 2*h/3f+0, w*2/3f+0,h/3f));
                listFrame.add(new FrameOb(2,w*2/3f+0, 2*h/3f+0, w/3f,h/3f));
                break;
            // Cases 30 and 31 make four equal strips, across and down; for width 800, case 30
            // starts its frames at x 0, 200, 400 and 600.
            case 30:
                listFrame.add(new FrameOb(0,0, 0, w*1/4f,h));
                listFrame.add(new FrameOb(1,w*1/4f+0,0,w*1/4f,h));
                listFrame.add(new FrameOb(2,w*1/4f*2+0,0,w*1/4f, h));
                listFrame.add(new FrameOb(3,w*1/4f*3+0,0,w*1/4f, h));
                break;
            case 31:
                listFrame.add(new FrameOb(0,0, 0, w,h/4f));
                listFrame.add(new FrameOb(1,0,h/4f,w,h/4f));
                listFrame.add(new FrameOb(2,0,h/4f*2,w, h/4f));
                listFrame.add(new FrameOb(3,0,h/4f*3,w, h/4f));
                break;
            // A 2 by 2 grid of quarters, filled row by row.
            case 32:
                listFrame.add(new FrameOb(0,0, 0, w/2f,h/2f));
                listFrame.add(new FrameOb(1,w/2f,0,w/2f,h/2f));
                listFrame.add(new FrameOb(2,0 ,h/2f,w/2f, h/2f));
                listFrame.add(new FrameOb(3,w/2f,h/2f,w/2f, h/2f));
                break;
            // The left half is split into three equal rows, and frame 3 fills the right half at
            // full height.
            case 33:
                listFrame.add(new FrameOb(0,0, 0, w/2f,h/3f));
                listFrame.add(new FrameOb(1,0,h/3f,w/2f,h/3f));
                listFrame.add(new FrameOb(2,0,h/3f*2 ,w/2f, h/3f));
                listFrame.add(new FrameOb(3,w/2f,0,w/2f, h));
                break;
            // Mirror of case 33, but the full-height half is added first and carries index 3, with
            // the three rows on the right as 0, 1 and 2.
            case 34:
                listFrame.add(new FrameOb(3,0, 0, w/2f,h));
                listFrame.add(new FrameOb(0,w/2f+0,0,w/2f,h/3f));
                listFrame.add(new FrameOb(1,w/2f+0,h/3f,w/2f, h/3f));
                listFrame.add(new FrameOb(2,w/2f+0,h/3f * 2,w/2f, h/3f));
                break;
            // Index 3 is again listed first, here as the full-width top half, with the bottom half
            // split into three equal columns.
            case 35:
                listFrame.add(new FrameOb(3,0, 0, w,h/2f));
                listFrame.add(new FrameOb(0,0,h/2f,w/3f,h/2f));
                listFrame.add(new FrameOb(1,w/3f,h/2f,w/3f, h/2f));
                listFrame.add(new FrameOb(2,w/3f*2 ,h/2f,w/3f, h/2f));
                break;
            case 36:
                listFrame.add(new FrameOb(0,0, 0, w/3f,h/2f));
                listFrame.add(new FrameOb(1,w/3f,0,w/3f,h/2f));
                // Three equal columns across the top half and one full-width frame below. w - w/3f
                // gives the same x as two thirds of w, up to float rounding; for width 900 it is
                // 600.
                listFrame.add(new FrameOb(2,w- w/3f , 0,w/3f, h/2f));
                listFrame.add(new FrameOb(3,0,h/2f,w, h/2f));
                break;
            // Three rows of a third each: a full-width top frame with index 2, a middle row split
            // into halves indexed 3 and 0, and a full-width bottom frame with index 1.
            case 37:
                listFrame.add(new FrameOb(2, 0, 0, w, h/3f));
                listFrame.add(new FrameOb(3, 0, h/3f, w/2f, h/3f));
                listFrame.add(new FrameOb(0, w/2f, h/3f, w/2f, h/3f));
                listFrame.add(new FrameOb(1, 0, h/3f *2, w, h/3f));
                break;
            // Cases 38 and 39 use half widths and thirds of the height. In case 38 the left frame
            // is two thirds high, two single cells stack on the right and a full-width band closes
            // the bottom. Case 39 instead stacks a one-third and a two-thirds frame on the left
            // and a two-thirds and a one-third frame on the right.
            case 38:
                listFrame.add(new FrameOb(0,0, 0, w/2f,h/3f * 2));
                listFrame.add(new FrameOb(1,w/2f,0,w/2f,h/3f ));
                listFrame.add(new FrameOb(2,w/2f ,h/3f,w/2f, h/3f));
                listFrame.add(new FrameOb(3, 0, h/3f * 2, w,h/3f));
                break;
            case 39:
                listFrame.add(new FrameOb(0,0, 0, w/2f,h/3f));
                listFrame.add(new FrameOb(1,0,h/3f,w/2f,h/3f * 2));
                listFrame.add(new FrameOb(2,w/2f ,0,w/2f, h/3f * 2));
                listFrame.add(new FrameOb(3, w/2f, h/3f * 2, w/2f,h/3f));
                break;
            // Two rows of half height, each split into two thirds and one third of the width in
            // opposite order; for width 900 the top row breaks at x 600 and the bottom row at x
            // 300.
            case 40:
                listFrame.add(new FrameOb(0,0, 0, w/3f * 2,h/2f));
                listFrame.add(new FrameOb(1, w/3f *2 ,0 ,w/3f,h/2f ));
                listFrame.add(new FrameOb(2 ,0,h/2f, w/3f, h/2f));
                listFrame.add(new FrameOb(3,w/3f,h/2f, w/3f * 2,h/2f));
                break;
            // Cases 41 to 48 place four frames on a grid of thirds, each frame one or two cells on
            // a side, in different arrangements. For 900 by 900, case 41 gives frames of 600 by
            // 300, 600 by 600, 300 by 600 and 300 by 300.
            case 41:
                listFrame.add(new FrameOb(0, 0, 0, w/3f * 2, h/3f));
                listFrame.add(new FrameOb(1, 0, h/3f, w/3f * 2 ,h/3f *2 ));
                listFrame.add(new FrameOb(2 ,w/3f *2 ,0, w/3f, h/3f *2));
                listFrame.add(new FrameOb(3,w/3f *2, h/3f *2, w/3f, h/3f));
                break;
            case 42:
                listFrame.add(new FrameOb(0,0, 0, w/3f * 2,h/3f * 2));
                listFrame.add(new FrameOb(1, 0 ,h/3f * 2 ,w/3f,h/3f ));
                listFrame.add(new FrameOb(2 ,w/3f * 2, 0, w/3f, h/3f * 2));
                listFrame.add(new FrameOb(3,w/3f, h/3f * 2, w/3f * 2, h/3f));
                break;
            case 43:
                listFrame.add(new FrameOb(0,0, 0, w/3f,h/3f));
                listFrame.add(new FrameOb(1, w/3f ,0 ,w/3f*2,h/3f*2 ));
                listFrame.add(new FrameOb(2 ,0, h/3f , w/3f, h/3f * 2));
                listFrame.add(new FrameOb(3,w/3f , h/3f *2, w/3f * 2, h/3f));
                break;
            case 44:
                listFrame.add(new FrameOb(0,0, 0, w/3f * 2,h/3f));
                listFrame.add(new FrameOb(1, w/3f * 2 ,0 ,w/3f,h/3f ));
                listFrame.add(new FrameOb(2 ,0 , h/3f,w/3f, h/3f * 2));
                listFrame.add(new FrameOb(3,w/3f , h/3f, w/3f * 2, 2* h/3f));
                break;
            case 45:
                listFrame.add(new FrameOb(0,0, 0, w/3f,h/3f));
                listFrame.add(new FrameOb(1, w/3f, 0 ,w/3f*2,h/3f ));
                listFrame.add(new FrameOb(2 ,0 , h/3f,w/3f, h/3f * 2));
                listFrame.add(new FrameOb(3,w/3f , h/3f, w/3f * 2, 2* h/3f));
                break;
            case 46:
                listFrame.add(new FrameOb(0,0, 0, w/3f *2,h/3f));
                listFrame.add(new FrameOb(1, 0 , h/3f ,w/3f*2, h/3f *2 ));
                listFrame.add(new FrameOb(2,w/3f *2  , 0,w/3f, h/3f));
                listFrame.add(new FrameOb(3,w/3f *2, h/3f , w/3f, h/3f * 2));
                break;
            case 47:
                listFrame.add(new FrameOb(0,0, 0, w/3f*2,h/3f*2));
                listFrame.add(new FrameOb(1, 0 , h/3f * 2,w/3f*2, h/3f ));
                listFrame.add(new FrameOb(2, w/3f*2,0,w/3f, h/3f*2));
                listFrame.add(new FrameOb(3,w/3f *2, h/3f *2, w/3f, h/3f));
                break;
            case 48:
                listFrame.add(new FrameOb(0,0, 0, w/3f,2*h/3f));
                listFrame.add(new FrameOb(1, w/3f  , 0,w/3f*2, h/3f * 2 ));
                listFrame.add(new FrameOb(2 ,0 , h/3f * 2 ,w/3f, h/3f));
                listFrame.add(new FrameOb(3,w/3f , h/3f * 2 , w/3f * 2, h/3f));
                break;
            // A 2 by 2 grid of half-width, third-high frames fills the top two thirds, and a
            // full-width frame covers the bottom third.
            case 49:
                listFrame.add(new FrameOb(0,0, 0, w/2f,h/3f));
                listFrame.add(new FrameOb(1, w/2f ,0,w/2f, h/3f ));
                listFrame.add(new FrameOb(2, 0, h/3f ,w/2f, h/3f));
                listFrame.add(new FrameOb(3,w/2f , h/3f , w/2f, h/3f));
                listFrame.add(new FrameOb(4, 0, h/3f *2, w, h/3f));
                break;
            // Frame 2 is a two-thirds by two-thirds block under two single cells, while the right
            // third is split at half the height rather than at thirds. For height 900, frames 3
            // and 4 are each 450 high.
            case 50:
                listFrame.add(new FrameOb(0,0, 0, w/3f,h/3f));
                listFrame.add(new FrameOb(1, w/3f ,0,w/3f, h/3f ));
                listFrame.add(new FrameOb(2, 0, h/3f ,w/3f*2, h/3f*2));
                listFrame.add(new FrameOb(3,w/3f *2 , 0 , w/3f, h/2f));
                listFrame.add(new FrameOb(4,w/3f *2 , h/2f, w/3f, h/2f));
                break;
            // A two-thirds square at the top left with two third-size cells stacked to its right,
            // above a bottom row split into halves.
            case 51:
                listFrame.add(new FrameOb(0,0, 0, w/3f * 2,h/3f * 2));
                listFrame.add(new FrameOb(1, w/3f *2 ,0,w/3f, h/3f ));
                listFrame.add(new FrameOb(2, w/3f * 2, h/3f ,w/3f, h/3f));
                listFrame.add(new FrameOb(3,0 , 2*h/3f , w/2f, h/3f));
                // w is a float, so w/2 here gives the same value as w/2f.
                listFrame.add(new FrameOb(4,w/2 , 2*h/3f, w/2f, h/3f));
                break;
            // The left third is split into halves. The right side holds a two-thirds-wide,
            // two-thirds-high frame above two single cells.
            case 52:
                listFrame.add(new FrameOb(0,0, 0, w/3f,h/2f));
                listFrame.add(new FrameOb(1, 0 , h/2f ,w/3f, h/2f ));
                listFrame.add(new FrameOb(2, w/3f , 0,w/3f*2, 2*h/3f));
                listFrame.add(new FrameOb(3,w/3f  , 2*h/3f , w/3f, h/3f));
                listFrame.add(new FrameOb(4,w/3f*2  , 2*h/3f, w/3f, h/3f));
                break;
            // Two half-width frames fill the top third. Below them the left third holds two single
            // cells, and frame 4 covers the remaining two thirds of width and height.
            case 53:
                listFrame.add(new FrameOb(0,0, 0, w/2f,h/3f));
                listFrame.add(new FrameOb(1, w/2f ,0,w/2f, h/3f ));
                listFrame.add(new FrameOb(2, 0 , h/3f ,w/3f, h/3f));
                listFrame.add(new FrameOb(3,0  , 2*h/3f , w/3f, h/3f));
                listFrame.add(new FrameOb(4,w/3f  , h/3f, w/3f*2, 2*h/3f));
                break;
            // Case 54 puts two half-height frames in the left half and three third-height frames
            // in the right half. Case 55 swaps the sides, so its frames 0 and 1 move to x w/2.
            case 54:
                listFrame.add(new FrameOb(0,0, 0, w/2f,h/2f));
                listFrame.add(new FrameOb(1, 0 , h/2f ,w/2f, h/2f ));
                listFrame.add(new FrameOb(2, w/2f , 0,w/2f, h/3f));
                listFrame.add(new FrameOb(3,w/2f  , h/3f, w/2f, h/3f));
                listFrame.add(new FrameOb(4,w/2f  , 2*h/3f, w/2f, h/3f));
                break;
            case 55:
                listFrame.add(new FrameOb(0, w/2f , 0, w/2f,h/2f));
                listFrame.add(new FrameOb(1, w/2f , h/2f ,w/2f, h/2f ));
                listFrame.add(new FrameOb(2, 0 , 0,w/2f, h/3f));
                listFrame.add(new FrameOb(3,0  , h/3f, w/2f, h/3f));
                listFrame.add(new FrameOb(4,0  , 2*h/3f, w/2f, h/3f));
                break;
            // Case 56 has two halves across the top and three thirds across the bottom; case 57
            // flips that vertically.
            case 56:
                listFrame.add(new FrameOb(0, 0 , 0, w/2f,h/2f));
                listFrame.add(new FrameOb(1, w/2f , 0 ,w/2f, h/2f ));
                listFrame.add(new FrameOb(2, 0 , h/2f,w/3f, h/2f));
                listFrame.add(new FrameOb(3, w/3f , h/2f  , w/3f, h/2f));
                listFrame.add(new FrameOb(4, 2*w/3f  , h/2f, w/3f, h/2f));
                break;
            case 57:
                listFrame.add(new FrameOb(0, 0 , h/2f, w/2f,h/2f));
                listFrame.add(new FrameOb(1, w/2f , h/2f ,w/2f, h/2f ));
                listFrame.add(new FrameOb(2, 0 , 0,w/3f, h/2f));
                listFrame.add(new FrameOb(3,w/3f  , 0, w/3f, h/2f));
                listFrame.add(new FrameOb(4,w/3f *2  , 0, w/3f, h/2f));
                break;
            // Cases 58 to 61 each combine a two-thirds by two-thirds block, index 3, with five
            // single third cells around it, and differ in which corner the block takes. In case 58
            // it sits at the bottom left, at 0,300 for 900 by 900.
            case 58:
                listFrame.add(new FrameOb(0, 0 , 0, w/3f,h/3f));
                listFrame.add(new FrameOb(1, w/3f , 0,w/3f, h/3f ));
                listFrame.add(new FrameOb(2, w/3f *2 , 0,w/3f, h/3f));
                listFrame.add(new FrameOb(3, 0  , h/3f , w/3f * 2, h/3f* 2));
                listFrame.add(new FrameOb(4, w/3f * 2  , h/3f  , w/3f, h/3f));
                listFrame.add(new FrameOb(5, w/3f *2 , h/3f * 2 , w/3f, h/3f));
                break;
            case 59:
                listFrame.add(new FrameOb(0, 0 , h/3f *2, w/3f,h/3f));
                listFrame.add(new FrameOb(1, w/3f , h/3f *2,w/3f, h/3f ));
                listFrame.add(new FrameOb(2, w/3f *2 , 0,w/3f, h/3f));
                listFrame.add(new FrameOb(3, 0,  0 , w/3f* 2, h/3f * 2));
                listFrame.add(new FrameOb(4, w/3f *2 , h/3f  , w/3f, h/3f));
                listFrame.add(new FrameOb(5, w/3f *2, h/3f * 2, w/3f, h/3f));
                break;
            case 60:
                listFrame.add(new FrameOb(0, w/3f *2 , h/3f * 2, w/3f,h/3f));
                listFrame.add(new FrameOb(1, w/3f , h/3f *2,w/3f, h/3f ));
                listFrame.add(new FrameOb(2, 0 , 0,w/3f, h/3f));
                listFrame.add(new FrameOb(3, w/3f ,  0 , w/3f* 2, h/3f * 2));
                listFrame.add(new FrameOb(4, 0 , h/3f  , w/3f, h/3f));
                listFrame.add(new FrameOb(5, 0, h/3f * 2, w/3f, h/3f));
                break;
            case 61:
                listFrame.add(new FrameOb(0, 0 , 0 , w/3f,h/3f));
                listFrame.add(new FrameOb(1, w/3f , 0,w/3f, h/3f ));
                listFrame.add(new FrameOb(2, w/3f *2, 0,w/3f, h/3f));
                listFrame.add(new FrameOb(3, w/3f ,  h/3f , w/3f* 2, h/3f * 2));
                listFrame.add(new FrameOb(4, 0 , h/3f  , w/3f, h/3f));
                listFrame.add(new FrameOb(5, 0, h/3f * 2, w/3f, h/3f));
                break;
            // Case 62 is a grid of two columns and three rows, and case 63 one of three columns
            // and two rows, each filled row by row.
            case 62:
                listFrame.add(new FrameOb(0, 0 , 0 , w/2f,h/3f));
                listFrame.add(new FrameOb(1, w/2f , 0,w/2f, h/3f ));
                listFrame.add(new FrameOb(2, 0, h/3f,w/2f, h/3f));
                listFrame.add(new FrameOb(3, w/2f  ,  h/3f , w/2f, h/3f ));
                listFrame.add(new FrameOb(4, 0 , h/3f * 2 , w/2f, h/3f));
                listFrame.add(new FrameOb(5, w/2f, h/3f * 2, w/2f, h/3f));
                break;
            case 63:
                listFrame.add(new FrameOb(0, 0 , 0 , w/3f,h/2f));
                listFrame.add(new FrameOb(1, w/3f , 0,w/3f, h/2f ));
                listFrame.add(new FrameOb(2, w/3f* 2, 0,w/3f, h/2f));
                listFrame.add(new FrameOb(3, 0  ,  h/2f , w/3f, h/2f ));
                listFrame.add(new FrameOb(4, w/3f , h/2f , w/3f, h/2f));
                listFrame.add(new FrameOb(5, w/3f*2, h/2f, w/3f, h/2f));
                break;
            // Cases 64 to 67 pair two half-size frames with four quarter strips. Case 64 has two
            // halves on top and four quarter-width columns below. Case 65 puts the halves on the
            // right and four quarter-height rows on the left, and cases 66 and 67 mirror these.
            case 64:
                listFrame.add(new FrameOb(0, 0 , 0 , w/2f,h/2f));
                listFrame.add(new FrameOb(1, w/2f , 0,w/2f, h/2f ));
                listFrame.add(new FrameOb(2, 0, h/2f,w/4f, h/2f));
                listFrame.add(new FrameOb(3, w/4f  ,  h/2f , w/4f, h/2f ));
                listFrame.add(new FrameOb(4, w/2f , h/2f , w/4f, h/2f));
                listFrame.add(new FrameOb(5, w/2f + w/4f, h/2f, w/4f, h/2f));
                break;
            case 65:
                listFrame.add(new FrameOb(0, w/2f , 0 , w/2f,h/2f));
                listFrame.add(new FrameOb(1, w/2f , h/2f ,w/2f, h/2f ));
                listFrame.add(new FrameOb(2, 0, 0, w/2f, h/4f));
                listFrame.add(new FrameOb(3,0 ,  h/4f , w/2f, h/4f ));
                listFrame.add(new FrameOb(4, 0, h/2f , w/2f, h/4f));
                listFrame.add(new FrameOb(5, 0 , h/2f + h/4f, w/2f, h/4f));
                break;
            case 66:
                listFrame.add(new FrameOb(0, 0 , 0 , w/2f,h/2f));
                listFrame.add(new FrameOb(1, 0, h/2f ,w/2f, h/2f ));
                listFrame.add(new FrameOb(2, w/2f, 0, w/2f, h/4f));
                listFrame.add(new FrameOb(3,w/2f ,  h/4f , w/2f, h/4f ));
                listFrame.add(new FrameOb(4, w/2f , h/2f , w/2f, h/4f));
                listFrame.add(new FrameOb(5, w/2f , h/2f + h/4f, w/2f, h/4f));
                break;
            case 67:
                listFrame.add(new FrameOb(0, 0 , h/2f , w/2f,h/2f));
                listFrame.add(new FrameOb(1, w/2f , h/2f ,w/2f, h/2f ));
                listFrame.add(new FrameOb(2, 0, 0, w/4f, h/2f));
                listFrame.add(new FrameOb(3, w/4f ,  0 , w/4f, h/2f ));
                listFrame.add(new FrameOb(4, w/2f, 0 , w/4f, h/2f));
                listFrame.add(new FrameOb(5,  w/2f + w/4f , 0, w/4f, h/2f));
                break;
            // w and h become a third of the canvas, while width and height keep the full size for
            // centring. The frames form a pyramid: one cell centred on top, two cells meeting at
            // the middle line and three across the bottom.
            case 68:
                w = w/3f;
                h = h/3f;
                // For 900 by 900, w and h are 300, so frame 0 starts at 450 minus 150, which is
                // 300. Frames 1 and 2 start at x 150 and 450 on y 300, and the bottom row is at y
                // 600.
                listFrame.add(new FrameOb(0, width/2f - w/2f , 0 , w,h));
                listFrame.add(new FrameOb(1, width/2f  - w , h  , w,h));
                listFrame.add(new FrameOb(2, width/2f , h  , w,h));
                listFrame.add(new FrameOb(3, 0 , height - h  , w,h ));
                listFrame.add(new FrameOb(4, w  , height - h , w,h));
                listFrame.add(new FrameOb(5, width - w, height - h, w,h));
                break;
            // Case 68 flipped top to bottom: the single centred cell is at height minus h and the
            // three-cell row is at y 0.
            case 69:
                w = w/3f;
                h = h/3f;
                listFrame.add(new FrameOb(0, width/2f - w/2f , height - h , w,h));
                listFrame.add(new FrameOb(1, width/2f  - w , h  , w,h));
                listFrame.add(new FrameOb(2, width/2f , h  , w,h));
                listFrame.add(new FrameOb(3, 0 , 0  , w,h ));
                listFrame.add(new FrameOb(4, w  , 0 , w,h));
                listFrame.add(new FrameOb(5, width - w, 0, w,h));
                break;
            // Case 70 turns the pyramid on its side: one cell centred vertically at the left edge,
            // two cells in the middle column meeting at half the height, and a column of three at
            // the right. Case 71 mirrors it left to right.
            case 70:
                w = w/3f;
                h = h/3f;
                listFrame.add(new FrameOb(0, 0 , height/2f - h/2f , w,h));
                listFrame.add(new FrameOb(1, w  , height/2f  - h , w,h));
                listFrame.add(new FrameOb(2, w, height/2f  , w,h));
                listFrame.add(new FrameOb(3,  width - w, 0 , w,h ));
                listFrame.add(new FrameOb(4, width - w  , h , w,h));
                listFrame.add(new FrameOb(5, width - w, height - h, w,h));
                break;
            case 71:
                w = w/3f;
                h = h/3f;
                listFrame.add(new FrameOb(0, width - w , height/2f - h/2f , w,h));
                listFrame.add(new FrameOb(1, w  , height/2f  - h , w,h));
                listFrame.add(new FrameOb(2, w, height/2f  , w,h));
                listFrame.add(new FrameOb(3,  0, 0 , w,h ));
                listFrame.add(new FrameOb(4, 0  , h  , w,h));
                listFrame.add(new FrameOb(5, 0, height - h, w,h));
                break;
            // Three columns a third wide. The left one holds three third-high cells, and the other
            // two are each split at half the height, which reads height because h now holds a
            // third.
            case 72:
                w = w/3f;
                h = h/3f;
                listFrame.add(new FrameOb(0, 0 , 0  , w,h));
                listFrame.add(new FrameOb(1, 0 , h  , w,h));
                listFrame.add(new FrameOb(2, 0, height - h  , w,h));
                listFrame.add(new FrameOb(3,  w, 0 , w,height/2 ));
                listFrame.add(new FrameOb(4,  width - w, 0 , w,height/2 ));
                listFrame.add(new FrameOb(5, w  , height/2 , w,height/2 ));
                listFrame.add(new FrameOb(6, width - w, height/2, w,height/2));
                break;
            // Mirror of case 72, with the three-cell column at the right and the two split columns
            // at x 0 and x w.
            case 73:
                w = w/3f;
                h = h/3f;
                listFrame.add(new FrameOb(0, width - w , 0  , w,h));
                listFrame.add(new FrameOb(1, width - w , h  , w,h));
                listFrame.add(new FrameOb(2, width - w, height - h  , w,h));
                listFrame.add(new FrameOb(3,  w, 0 , w,height/2 ));
                listFrame.add(new FrameOb(4,  0, 0 , w,height/2 ));
                listFrame.add(new FrameOb(5, w  , height/2 , w,height/2 ));
                listFrame.add(new FrameOb(6, 0, height/2, w,height/2));
                break;
            // A top row of three third cells, then two rows of half-width frames a third high. The
            // halves use width/2 because w now holds a third; for 900 by 900 the half rows start
            // at y 300 and 600.
            case 74:
                w = w/3f;
                h = h/3f;
                listFrame.add(new FrameOb(0, 0 , 0  , w,h));
                listFrame.add(new FrameOb(1, w , 0  , w,h));
                listFrame.add(new FrameOb(2, width - w, 0  , w,h));
                listFrame.add(new FrameOb(3,  0, h , width/2,h ));
                listFrame.add(new FrameOb(4,  width/2, h , width/2,h ));
                listFrame.add(new FrameOb(5, 0  , height - h , width/2,h ));
                listFrame.add(new FrameOb(6, width/2, height - h, width/2,h));
                break;
            // Case 74 flipped top to bottom: the half-width rows sit at y 0 and y h, and the three
            // cells at height minus h.
            case 75:
                w = w/3f;
                h = h/3f;
                listFrame.add(new FrameOb(0, 0 , height - h  , w,h));
                listFrame.add(new FrameOb(1, w , height - h  , w,h));
                listFrame.add(new FrameOb(2, width - w, height - h  , w,h));
                listFrame.add(new FrameOb(3,  0, h , width/2,h ));
                listFrame.add(new FrameOb(4,  width/2, h , width/2,h ));
                listFrame.add(new FrameOb(5, 0  , 0 , width/2,h ));
                listFrame.add(new FrameOb(6, width/2, 0, width/2,h));
                break;
            // Rows of three cells at the top and bottom, with a band in the middle third that uses
            // width rather than w so it spans the canvas.
            case 76:
                w = w/3f;
                h = h/3f;
                listFrame.add(new FrameOb(0, 0 , 0  , w,h));
                listFrame.add(new FrameOb(1, w , 0  , w,h));
                listFrame.add(new FrameOb(2, width - w, 0 , w,h));
                listFrame.add(new FrameOb(3,  0, h , width,h ));
                listFrame.add(new FrameOb(4,  0, height - h , w,h ));
                listFrame.add(new FrameOb(5, w  , height - h , w,h ));
                listFrame.add(new FrameOb(6, width - w, height - h, w,h));
                break;
            // Two rows of three cells above a full-width band in the bottom third.
            case 77:
                w = w/3f;
                h = h/3f;
                listFrame.add(new FrameOb(0, 0 , 0 , w,h));
                listFrame.add(new FrameOb(1, w , 0, w,h ));
                listFrame.add(new FrameOb(2, width - w , 0, w,h));
                listFrame.add(new FrameOb(3,  0, h  , w,h));
                listFrame.add(new FrameOb(4,  w, h  , w,h));
                listFrame.add(new FrameOb(5, width - w  , h  , w,h));
                listFrame.add(new FrameOb(6, 0, height - h, width,h));
                break;
            // Leaves w and h whole. A full-height, quarter-width frame sits on the left, and six
            // quarter-width, half-height frames fill two rows of three to its right; for width 800
            // they start at x 200, 400 and 600.
            case 78:
                listFrame.add(new FrameOb(0, 0 , 0  , w/4f,h));
                listFrame.add(new FrameOb(1, w/4f , 0  , w/4f,h/2f));
                listFrame.add(new FrameOb(2, w/4f*2 , 0  , w/4f,h/2f));
                listFrame.add(new FrameOb(3,  w/4f*3, 0  , w/4f, h/2f ));
                listFrame.add(new FrameOb(4,  w/4f, h/2f  , w/4f, h/2f ));
                listFrame.add(new FrameOb(5, 2*w/4f , h/2f  , w/4f, h/2f));
                listFrame.add(new FrameOb(6, 3*w/4f, h/2f, w/4f,h/2f));
                break;
            // Three rows: three single cells, two half-width frames, then three single cells
            // again, eight frames in all.
            case 79:
                w = w/3f;
                h = h/3f;
                listFrame.add(new FrameOb(0, 0 , 0  , w,h));
                listFrame.add(new FrameOb(1, w , 0  , w,h ));
                listFrame.add(new FrameOb(2, width - w , 0, w,h));
                listFrame.add(new FrameOb(3,  0, h  , width/2,h ));
                listFrame.add(new FrameOb(4,  width/2, h  , width/2,h ));
                listFrame.add(new FrameOb(5, 0  , height - h  , w,h ));
                listFrame.add(new FrameOb(6, w, height - h, w,h));
                listFrame.add(new FrameOb(7, width - w  , height - h  , w,h));
                break;
            case 80:
                w = w/4f;
                // Here w is a quarter of the width and hHalf is half of the unchanged h. For 800
                // by 800, w is 200 and hHalf is 400.
                float hHalf = h/2;
                listFrame.add(new FrameOb(0, 0 , 0  , w,hHalf));
                listFrame.add(new FrameOb(1, w , 0  , w,hHalf));
                // The right half of the top holds frames 2 and 3, each a quarter of the height,
                // and the left half of the bottom holds frames 4 and 5 the same way. Frames 6 and
                // 7 repeat the top-left pair at the bottom right. For 800 by 800, frames 2 and 3
                // start at y 0 and 200.
                listFrame.add(new FrameOb(2, width/2f  , 0 , width/2f,h/4f));
                listFrame.add(new FrameOb(3,  width/2f, h/4f  , width/2f,h/4f));
                listFrame.add(new FrameOb(4,  0, hHalf  , width/2f,h/4f));
                listFrame.add(new FrameOb(5, 0 , h - h/4f  , width/2f,h/4f));
                listFrame.add(new FrameOb(6, width/2f, hHalf, w,hHalf));
                listFrame.add(new FrameOb(7, width - w , hHalf  , w,hHalf));
                break;
            // Three columns a third wide: single cells stacked in the left and right columns, and
            // two half-height frames in the middle column at x w.
            case 81:
                w = w/3f;
                h = h/3f;
                listFrame.add(new FrameOb(0, 0 , 0  , w,h));
                listFrame.add(new FrameOb(1, 0, h  , w,h));
                listFrame.add(new FrameOb(2, 0, height - h  , w,h));
                listFrame.add(new FrameOb(3,  w, 0 , w,height/2 ));
                listFrame.add(new FrameOb(4,  w, height/2 , w,height/2 ));
                listFrame.add(new FrameOb(5, width - w, 0  , w,h));
                listFrame.add(new FrameOb(6, width - w, h, w,h));
                listFrame.add(new FrameOb(7, width - w, height - h, w,h));
                break;
            case 82:
                // Here h is a quarter of the height and wHalf is half of the unchanged w. For 800
                // by 800, h is 200 and wHalf is 400.
                h = h/4f;
                float wHalf = w/2f;
                // For 800 by 800, the top row is a half-width frame followed by quarter-width
                // frames at x 400 and 600. The middle row is two halves, each height/2 high from y
                // h. The bottom row is two quarter-width frames and then a half-width frame, all
                // at height minus h.
                listFrame.add(new FrameOb(0, 0 , 0  , wHalf,h));
                listFrame.add(new FrameOb(1, wHalf , 0  , w/4f,h));
                listFrame.add(new FrameOb(2, w - w/4f , 0, w/4f,h));
                listFrame.add(new FrameOb(3,  0, h  , wHalf,height/2 ));
                listFrame.add(new FrameOb(4,  wHalf, h  , wHalf,height/2 ));
                listFrame.add(new FrameOb(5, 0 , height - h  , w/4f,h ));
                listFrame.add(new FrameOb(6, w/4f, height - h, w/4f,h));
                listFrame.add(new FrameOb(7, width/2f , height - h  , width/2,h));
                break;
            case 83:
                // For 800 by 800 the side columns are 200 wide and the centre columns are 400 wide.
                float wQuart = width/4f;
                hHalf = height/2f;
                // h is still the full height in this case, so hQuart is a quarter of it, 200 for
                // height 800. The left column is built from the bottom up: frame 0 fills the lower
                // half and frames 1 and 2 stack quarters above it. In the right column, frame 7
                // takes the upper half and quarter frames 6 and 5 sit below it.
                float hQuart =  h/4f;
                listFrame.add(new FrameOb(0, 0 , hHalf , wQuart,hHalf));
                listFrame.add(new FrameOb(1, 0 , hQuart , wQuart,hQuart));
                listFrame.add(new FrameOb(2, 0 , 0 , wQuart,hQuart));
                listFrame.add(new FrameOb(3, wQuart, 0 , width/2f,hHalf ));
                listFrame.add(new FrameOb(4, wQuart, hHalf  , width/2f,hHalf));
                listFrame.add(new FrameOb(5, width - wQuart , height - hQuart  , wQuart,hQuart));
                listFrame.add(new FrameOb(6, width - wQuart, hHalf , wQuart,hQuart));
                listFrame.add(new FrameOb(7, width - wQuart  , 0 , wQuart,hHalf));
                break;
            case 84:
                // w becomes two thirds of the width, and the quartered block on the left uses it.
                // For width 900, w is 600 and wHalf is 300. wTri reads the full width, so the
                // right column is also 300.
                w = w*2f/3f;
                wHalf = w/2f;
                hQuart = h/4f;
                hHalf = h/2f;
                float wTri = width/3f;
                float hTri = h/3f;
                // The four top-left frames form a 2 by 2 grid of quarter-height cells inside the
                // reduced w, and frame 4 fills that width across the bottom half, while the right
                // third is split into three equal rows. For 900 by 800, frames 0 to 3 are 300 by
                // 200.
                listFrame.add(new FrameOb(0, 0, 0, w/2, h/4f));
                listFrame.add(new FrameOb(1, wHalf , 0  , wHalf,hQuart));
                listFrame.add(new FrameOb(2, 0, hQuart  , wHalf,hQuart));
                listFrame.add(new FrameOb(3,  wHalf, hQuart  , wHalf,hQuart ));
                listFrame.add(new FrameOb(4, 0 , h/2  , w,hHalf));
                listFrame.add(new FrameOb(5, width - wTri , 0, wTri,hTri ));
                listFrame.add(new FrameOb(6, width - wTri, hTri  , wTri,hTri));
                listFrame.add(new FrameOb(7, width - wTri  , height - hTri , wTri,hTri));
                break;
            case 85:
                // The grid is 2 by 4; for 800 by 800 each cell is 400 by 200.
                hQuart = h/4f;
                wHalf = w/2f;
                hHalf = h/2f;
                listFrame.add(new FrameOb(0, 0, 0, wHalf, hQuart));
                listFrame.add(new FrameOb(1,  wHalf, 0, wHalf, hQuart));
                listFrame.add(new FrameOb(2, 0, hQuart , wHalf, hQuart));
                listFrame.add(new FrameOb(3, wHalf, hQuart  , wHalf, hQuart));
                listFrame.add(new FrameOb(4,  0, hHalf , wHalf, hQuart));
                listFrame.add(new FrameOb(5,  wHalf, hHalf  , wHalf, hQuart));
                listFrame.add(new FrameOb(6, 0, h - hQuart , wHalf, hQuart));
                listFrame.add(new FrameOb(7, wHalf , h - hQuart  , wHalf, hQuart));
                break;
            case 86:
                // A quarter of the width and half of the height give a 4 by 2 grid. For 800 by 800
                // each cell is 200 by 400.
                wQuart = w/4f;
                hHalf = h/2f;
                wHalf = w/2f;
                listFrame.add(new FrameOb(0, 0, 0, wQuart, hHalf));
                listFrame.add(new FrameOb(1,  wQuart, 0, wQuart, hHalf));
                listFrame.add(new FrameOb(2, wHalf , 0 , wQuart, hHalf));
                listFrame.add(new FrameOb(3, w - wQuart, 0, wQuart, hHalf));
                listFrame.add(new FrameOb(4,  0, hHalf , wQuart, hHalf));
                listFrame.add(new FrameOb(5, wQuart, hHalf , wQuart, hHalf));
                listFrame.add(new FrameOb(6, wHalf , hHalf , wQuart, hHalf));
                listFrame.add(new FrameOb(7,  w - wQuart, hHalf, wQuart, hHalf));
                break;
            // Rows and columns follow a quarter, half, quarter pattern, and wHalf reads width,
            // which w still equals here. For 800 by 800, the centre frame 4 starts at 200,200 and
            // is 400 by 400, and the corner frames are 200 by 200.
            case 87:
                wQuart = w/4f;
                hQuart = h/4f;
                hHalf = h/2f;
                wHalf = width/2f;
                listFrame.add(new FrameOb(0, 0, 0 , wQuart, hQuart));
                listFrame.add(new FrameOb(1, wQuart , 0 , wHalf, hQuart));
                listFrame.add(new FrameOb(2, w - wQuart , 0 , wQuart, hQuart));
                listFrame.add(new FrameOb(3, 0, hQuart, wQuart, hHalf));
                listFrame.add(new FrameOb(4, wQuart , hQuart , wHalf, hHalf));
                listFrame.add(new FrameOb(5, w - wQuart, hQuart, wQuart, hHalf));
                listFrame.add(new FrameOb(6, 0, h - hQuart , wQuart, hQuart));
                listFrame.add(new FrameOb(7, wQuart , h - hQuart , wHalf, hQuart));
                listFrame.add(new FrameOb(8,  w - wQuart, h - hQuart, wQuart, hQuart));
                break;
            // Four rows, each a quarter high: the top row is split into thirds and the three rows
            // below into halves. For height 800 the rows start at y 0, 200, 400 and 600.
            case 88:
                wTri = width/3f;
                wHalf = width/2f;
                hHalf = h/2f;
                hQuart = h/4f;
                listFrame.add(new FrameOb(0, 0, 0, wTri, hQuart));
                listFrame.add(new FrameOb(1, wTri , 0 , wTri, hQuart));
                listFrame.add(new FrameOb(2, width - wTri , 0 , wTri, hQuart));
                listFrame.add(new FrameOb(3,  0, hQuart, wHalf, hQuart));
                listFrame.add(new FrameOb(4, wHalf, hQuart , wHalf, hQuart));
                listFrame.add(new FrameOb(5, 0 , hHalf , wHalf, hQuart));
                listFrame.add(new FrameOb(6, wHalf, hHalf, wHalf, hQuart));
                listFrame.add(new FrameOb(7, 0 , height -  hQuart , wHalf, hQuart));
                listFrame.add(new FrameOb(8, wHalf , height -  hQuart , wHalf, hQuart));
                break;
            case 89:
                // For 800 by 800: wThreeQuart is 600, wThreeEighth is 300, wQuart is 200, hQuart
                // is 200 and hThreeQuart is 600. That makes hThreeEighth 300, and the centre frame
                // starts at 200,200 and is 400 by 400.
                float wThreeQuart = width*3f/4f;
                float hThreeQuart = h*3f/4f;
                float wThreeEighth = wThreeQuart/2f;
                hQuart = h/4f;
                wQuart = width/4f;
                float hThreeEighth = hThreeQuart/2f;
                // The outer frames wind round the centre frame 4 in pairs: 0 and 1 along the top,
                // 2 and 5 down the right, 8 and 7 along the bottom, and 6 and 3 up the left. For
                // 800 by 800, frame 2 runs from y 0 to 300, frame 5 continues to 600, and frame 8
                // starts there at x 500.
                listFrame.add(new FrameOb(0, 0, 0, wThreeEighth, hQuart));
                listFrame.add(new FrameOb(1, wThreeEighth , 0 , wThreeEighth, hQuart));
                listFrame.add(new FrameOb(2, wThreeQuart , 0 , wQuart, hThreeEighth));
                listFrame.add(new FrameOb(3,  0, hQuart, wQuart, hThreeEighth));
                listFrame.add(new FrameOb(4, wQuart, hQuart , wThreeQuart*2f/3f, hThreeQuart*2f/3f));
                listFrame.add(new FrameOb(5, wThreeQuart , hThreeEighth , wQuart, hThreeEighth));
                listFrame.add(new FrameOb(6, 0, height - hThreeEighth , wQuart, hThreeEighth));
                listFrame.add(new FrameOb(7, wQuart ,  height - hQuart , wThreeEighth, hQuart));
                listFrame.add(new FrameOb(8, width - wThreeEighth  , height - hQuart , wThreeEighth, hQuart));
                break;
            case 90:
                hHalf = h/2f;
                // The top-left frame is two thirds of the width and half of the height; for 900 by
                // 800 it is 600 by 400.
                wTri = width/3f;
                listFrame.add(new FrameOb(0, 0, 0, wTri*2f, hHalf));
                // Frames 1 and 2 stack two quarter-height cells in the right third beside frame 0.
                // The bottom half is then two rows of three cells a third wide, starting at hHalf
                // and at height minus a quarter.
                listFrame.add(new FrameOb(1, width - wTri , 0 , wTri, h/4f));
                listFrame.add(new FrameOb(2, width - wTri  , h/4f , wTri, h/4f));
                listFrame.add(new FrameOb(3,  0, hHalf, wTri, h/4f));
                listFrame.add(new FrameOb(4, wTri, hHalf , wTri, h/4f));
                listFrame.add(new FrameOb(5, width - wTri , hHalf , wTri, h/4f));
                listFrame.add(new FrameOb(6, 0 , height - h/4f , wTri, h/4f));
                listFrame.add(new FrameOb(7, wTri, height - h/4f , wTri, h/4f));
                listFrame.add(new FrameOb(8,  width - wTri, height - h/4f, wTri, h/4f));
                break;
            // A 3 by 3 grid of equal cells, filled row by row; for 900 by 900 each is 300 by 300.
            case 91:
                wTri = width/3f;
                hTri = h/3f;
                listFrame.add(new FrameOb(0, 0, 0, wTri, hTri));
                listFrame.add(new FrameOb(1, wTri , 0 , wTri, hTri));
                listFrame.add(new FrameOb(2, width - wTri  , 0 , wTri, hTri));
                listFrame.add(new FrameOb(3,  0, hTri, wTri, hTri));
                listFrame.add(new FrameOb(4, wTri, hTri , wTri, hTri));
                listFrame.add(new FrameOb(5, width - wTri , hTri , wTri, hTri));
                listFrame.add(new FrameOb(6, 0 , h - hTri , wTri, hTri));
                listFrame.add(new FrameOb(7, wTri, h - hTri , wTri, hTri));
                listFrame.add(new FrameOb(8,  width - wTri, h - hTri, wTri, hTri));
                break;
            case 92:
                wTri = width/3f;
                hTri = h/3f;
                // hTwoTri is two thirds of the height, which is where the bottom row starts. For
                // height 900 that is 600. The bottom row uses quarter widths, while
                // the top row uses thirds.
                float hTwoTri = h - h/3f;
                wQuart = width/4f;
                listFrame.add(new FrameOb(0, 0, 0, wTri, hTri));
                listFrame.add(new FrameOb(1, wTri , 0 , wTri, h/3f));
                listFrame.add(new FrameOb(2, width- wTri , 0 , wTri, h/3f));
                // Only the middle row is split into halves. For 1200 by 900, frames 3 and 4 start
                // at x 0 and 600, each 300 high, and the bottom frames start at x 0, 300, 600 and
                // 900.
                listFrame.add(new FrameOb(3,  0, hTri, width/2f, hTri));
                listFrame.add(new FrameOb(4, width/2f, hTri , width/2f, hTri));
                listFrame.add(new FrameOb(5, 0 , hTwoTri , width/4f, h/3f));
                listFrame.add(new FrameOb(6, width/4f, hTwoTri , width/4f, h/3f));
                listFrame.add(new FrameOb(7, width/2f , hTwoTri , width/4f, h/3f));
                listFrame.add(new FrameOb(8,  width - wQuart, hTwoTri, width/4f, h/3f));
                break;
            // Three columns a third wide, each split differently: three thirds down the left, two
            // halves in the middle and four quarters on the right. For height 800, the right
            // column's frames start at y 0, 200, 400 and 600.
            case 93:
                wTri = width/3f;
                hTri = h/3f;
                hHalf = h/2f;
                hQuart = h/4f;
                listFrame.add(new FrameOb(0, 0, 0, wTri, hTri));
                listFrame.add(new FrameOb(1, 0 , hTri , wTri, hTri));
                listFrame.add(new FrameOb(2, 0, h - hTri , wTri, hTri));
                listFrame.add(new FrameOb(3,  wTri, 0, wTri, hHalf));
                listFrame.add(new FrameOb(4, wTri, hHalf , wTri, hHalf));
                listFrame.add(new FrameOb(5, width - wTri , 0 , wTri, hQuart));
                listFrame.add(new FrameOb(6, width - wTri , hQuart , wTri, hQuart));
                listFrame.add(new FrameOb(7, width - wTri , hHalf , wTri, hQuart));
                listFrame.add(new FrameOb(8,  width - wTri, height - hQuart, wTri, hQuart));
                break;
        }
        // Returned as built. A layout outside 1 to 93 matches no case and yields the empty list.
        return listFrame;
    }

}
