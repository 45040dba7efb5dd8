package com.draveto.photoframe.collage.collage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.draveto.photoframe.collage.Config;
import com.draveto.photoframe.collage.Host;
import com.draveto.photoframe.collage.HostRunner;
import com.draveto.photoframe.collage.R;
import com.draveto.photoframe.collage.collage.modul.ItemCollageModul;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;

import java.io.InputStream;

import dev.huy.android.baselib.myconfig.ConfigScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The editor's panels (E2 to E5), over two photos: blue in the left cell, green in the right one. */
@RunWith(HostRunner.class)
public class EditorPanelsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Child indices of the main menu's tabs.
     */
    private static final int EFFECT = 0, BACKGROUND = 2, FRAME = 3;

    private EditCollageActivity editor;

    private void open() throws Exception {
        Host.album(folder.getRoot());
        editor = Host.editor(Host.launch(), 2);
    }

    private View tab(int index) {
        return ((ViewGroup) editor.findViewById(R.id.llMainMenu)).getChildAt(index);
    }

    private int shown(int id) {
        return editor.findViewById(id).getVisibility();
    }

    private void tap(View view) throws InterruptedException {
        view.performClick();
        Host.settle();
    }

    private void tap(int list, int entry) throws InterruptedException {
        tap(((ViewGroup) editor.findViewById(list)).getChildAt(entry));
    }

    /** A finger down and up at a fraction of the view's width (a slider's value, a colour strip's cell). */
    private void touch(int id, float fraction) throws InterruptedException {
        View view = editor.findViewById(id);
        // y is the view's vertical middle, so only the fraction of the width matters.
        float x = view.getWidth() * fraction, y = view.getHeight() / 2f;
        Host.touch(view, MotionEvent.ACTION_DOWN, x, y);
        Host.touch(view, MotionEvent.ACTION_UP, x, y);
        Host.settle();
    }

    /** The screen's pixel at a fraction of the editor square. */
    private int at(float fx, float fy) {
        // The square's top on screen. With a 1080 × 1920 screen: (960 - 540) / 2 = 210.
        float top = (ConfigScreen.SCREENHEIGHT / 2f - ConfigScreen.SCREENWIDTH / 2f) / 2f;
        return Host.screenshot(editor.getWindow().getDecorView()).getPixel((int) (fx * ConfigScreen.SCREENWIDTH),
                (int) (top + fy * ConfigScreen.SCREENWIDTH));
    }

    private int art(String asset, float fx, float fy) throws Exception {
        try (InputStream in = editor.getAssets().open(asset)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // Scaled by size minus one, so a fraction of 1 hits the last pixel: width 100 and fx
            // .5 give x 49.
            return bitmap.getPixel((int) (fx * (bitmap.getWidth() - 1)), (int) (fy * (bitmap.getHeight() - 1)));
        }
    }

    /** color drawn over under at its own alpha times alpha. */
    private static int over(int color, float alpha, int under) {
        // Alpha 128 at .4 gives a ≈ .2, so 20% colour and 80% under.
        float a = Color.alpha(color) / 255f * alpha;
        return Color.rgb(Math.round(Color.red(color) * a + Color.red(under) * (1 - a)),
                Math.round(Color.green(color) * a + Color.green(under) * (1 - a)),
                Math.round(Color.blue(color) * a + Color.blue(under) * (1 - a)));
    }

    /** art tinted with color, each channel multiplied. */
    private static int tint(int art, int color) {
        // Integer division floors: 0x80 * 0xff / 255 = 0x80.
        return Color.rgb(Color.red(art) * Color.red(color) / 255, Color.green(art) * Color.green(color) / 255,
                Color.blue(art) * Color.blue(color) / 255);
    }

    private static void assertNear(int expected, int actual) {
        // Each of the four bytes, alpha included, may differ by 2, to allow for rounding in
        // blending.
        for (int shift = 0; shift < 32; shift += 8) {
            assertEquals(Integer.toHexString(expected) + " ~ " + Integer.toHexString(actual),
                    (expected >>> shift) & 0xff, (actual >>> shift) & 0xff, 2);
        }
    }

    /**
     * E2: the frame alpha slider (0 ignored); a layout rebuilds the cells under the frame art, which keeps its
     * alpha; entry 0 removes the frame.
     */
    @Test
    public void gridPanelChangesLayoutAndFrame() throws Exception {
        open();
        int half = over(Color.WHITE, .5f, Color.BLUE);
        touch(R.id.seekBarAlphaOverlay, .5f);
        // The frame's left edge, over the blue cell.
        assertNear(half, at(.01f, .25f));
        // A slider at 0 leaves the half alpha in place.
        touch(R.id.seekBarAlphaOverlay, 0);
        assertNear(half, at(.01f, .25f));

        tap(R.id.layoutListGrid, 8); // hh117: two rows
        assertEquals(Color.BLUE, at(.75f, .25f));
        assertEquals(Color.GREEN, at(.25f, .75f));
        assertNear(half, at(.01f, .25f));
        assertEquals(View.VISIBLE, shown(R.id.layoutGrid));

        // Without a frame, the cell shows through at the edge.
        tap(R.id.layoutListGrid, 0);
        assertEquals(Color.BLUE, at(.01f, .25f));
    }

    /** E2 over three photos: hh27's right column (a third of the square) ends at the square's edge. */
    @Test
    public void threePhotoLayoutKeepsItsCellsInTheSquare() throws Exception {
        Host.album(folder.getRoot());
        editor = Host.editor(Host.launch(), 3);
        tap(R.id.layoutListGrid, 17); // after the no-grid entry
        ItemCollageModul right = EditorCellsTest.cell(editor, 1);
        // Within 1 px of the square's right edge.
        assertEquals(editor.getmRectangleEditor().getWidth(), right.getX() + right.getWidth(), 1);
    }

    /**
     * E3: Background opens on the colours (the frame starts in colour mode); a swatch tints the frame; a pattern
     * paints it with its gradient; the tab reopens on the kind last chosen.
     */
    @Test
    public void backgroundTabTintsOrPaintsTheFrame() throws Exception {
        open();
        tap(tab(BACKGROUND));
        assertEquals(View.VISIBLE, shown(R.id.layoutColorPicker));
        assertEquals(View.GONE, shown(R.id.layoutOverlay));
        // 4.5/11 is the middle of the fifth of eleven cells.
        touch(R.id.colorPicker, 4.5f / 11);
        assertNear(Color.parseColor("#4182b6"), at(.01f, .5f));

        touch(R.id.btnSelectPattern, .5f);
        assertEquals(View.VISIBLE, shown(R.id.layoutOverlay));
        assertEquals(View.GONE, shown(R.id.layoutColorPicker));
        tap(R.id.layoutListIamgeOverlay, 1);
        // A gradient: the top and bottom of the frame differ, and neither is the swatch nor white.
        int top = at(.01f, .05f), bottom = at(.01f, .95f);
        assertNotEquals(top, bottom);
        assertNotEquals(Color.parseColor("#4182b6"), top);
        assertNotEquals(Color.WHITE, top);

        // After these two taps the tab shows the pattern list, the kind last chosen.
        tap(tab(BACKGROUND));
        tap(tab(BACKGROUND));
        assertEquals(View.VISIBLE, shown(R.id.layoutOverlay));
        assertEquals(View.GONE, shown(R.id.layoutColorPicker));
    }

    /**
     * E4: an effect lies over the cells at the slider's alpha, 40 at start; the slider changes it; another
     * replaces it; entry 0 removes it.
     */
    @Test
    public void effectTabLaysAnOverlayAtTheSlidersAlpha() throws Exception {
        open();
        tap(tab(EFFECT));
        assertEquals(View.VISIBLE, shown(R.id.layoutAlphaEffect));
        tap(R.id.layoutListEffect, 1);
        int over1 = art(Config.EFFECT + "over1.png", .5f, .5f);
        // The slider starts at 40, an alpha of .4 over the blue cell.
        assertNear(over(over1, .4f, Color.BLUE), at(.25f, .5f));
        // A touch at .99 of the width already reads as full alpha.
        touch(R.id.seekBarAlphaEffect, .99f);
        assertNear(over(over1, 1, Color.GREEN), at(.75f, .5f));

        // The new effect keeps the slider's alpha of 1.
        tap(R.id.layoutListEffect, 2);
        assertNear(over(art(Config.EFFECT + "over2.png", .5f, .5f), 1, Color.BLUE), at(.25f, .5f));
        tap(R.id.layoutListEffect, 0);
        assertEquals(Color.BLUE, at(.25f, .5f));
    }

    /** E5: a frame lies over the square, tinted by the colour picker under its list; entry 0 clears it. */
    @Test
    public void frameTabLaysATintedFrameOverTheSquare() throws Exception {
        open();
        // Effect first, so switching to Frame is seen to hide the alpha slider.
        tap(tab(EFFECT));
        tap(tab(FRAME));
        assertEquals(View.GONE, shown(R.id.layoutAlphaEffect));
        tap(R.id.llListSticker, 1);
        int edge = art(Config.TIPS + "christmas_frame1.png", .01f, .5f);
        assertNotEquals(Color.WHITE, at(.01f, .5f));

        // 3.5/15 is the middle of the fourth of fifteen cells.
        touch(R.id.colorPickerTips, 3.5f / 15);
        assertNear(tint(edge, Color.parseColor("#4182b6")), at(.01f, .5f));
        // Tinting stops at the frame; the cell keeps its colour.
        assertEquals(Color.BLUE, at(.25f, .5f));

        tap(R.id.llListSticker, 0);
        assertEquals(Color.WHITE, at(.01f, .5f));
    }
}
