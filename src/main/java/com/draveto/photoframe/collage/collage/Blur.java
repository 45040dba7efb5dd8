package com.draveto.photoframe.collage.collage;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Box blur in plain Java: a horizontal then a vertical pass, each averaging 2 * radius + 1
 * pixels, with the edge pixels repeated past the border.
 */
public class Blur {

    /**
     * Returns a blurred copy; the given bitmap is left as it is.
     */
    public static Bitmap fastblur(Context context, Bitmap sentBitmap, int radius) {
        // A mutable ARGB_8888 copy, so setPixels can write and every pixel packs as A, R, G, B
        // bytes.
        Bitmap bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        // Rows first into tmp, then columns from tmp back into pix; in and out must differ, since
        // the window keeps reading in after out is written.
        blurLines(pix, tmp, h, w, w, 1, radius);
        blurLines(tmp, pix, w, h, 1, w, radius);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Blurs each of the lines of in into out. Line l starts at l * lineStep and its pixels are
     * step apart: rows have lineStep w and step 1, columns lineStep 1 and step w.
     */
    private static void blurLines(int[] in, int[] out, int lines, int length, int lineStep, int step, int radius) {
        // Radius 2 averages 5 pixels; radius 0 returns an unchanged copy.
        int div = 2 * radius + 1;
        for (int l = 0; l < lines; l++) {
            int start = l * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                // Indices before the first pixel clamp to it: with radius 2, pixel 0 counts three
                // times in the first window.
                int c = in[start + Math.min(Math.max(i, 0), length - 1) * step];
                // Unsigned shift, so an alpha above 127 is not read as negative.
                a += c >>> 24;
                r += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Each average is at most 255, so every channel fits its byte.
                out[start + i * step] = ((a / div) << 24) | ((r / div) << 16) | ((g / div) << 8) | (b / div);
                // Slide the window one pixel: add the one entering, drop the one leaving.
                int cIn = in[start + Math.min(i + radius + 1, length - 1) * step];
                int cOut = in[start + Math.max(i - radius, 0) * step];
                a += (cIn >>> 24) - (cOut >>> 24);
                r += ((cIn >> 16) & 0xff) - ((cOut >> 16) & 0xff);
                g += ((cIn >> 8) & 0xff) - ((cOut >> 8) & 0xff);
                b += (cIn & 0xff) - (cOut & 0xff);
            }
        }
    }
}
