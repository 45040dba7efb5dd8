/*
 * Drives the collage editor, opened through Host with the temporary folder as its album, through
 * its layer features: a text dialog, sticker results, sticker loads, the layer list, tinting, zoom
 * and turn. Each test adds sprites, then checks two things. One is the rectangle editor's sprite
 * list beside the DSLV fragment's layer list, which the asserts expect to hold the same number of
 * entries. The other is screen pixels, read at a point inside a sprite that EditorCellsTest
 * helpers map to screen coordinates. Sprite ids come from the clock, so the looper is advanced
 * between additions.
 */
package com.draveto.photoframe.collage.collage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.draveto.photoframe.collage.Host;
import com.draveto.photoframe.collage.HostRunner;
import com.draveto.photoframe.collage.R;
import com.draveto.photoframe.collage.collage.object.EditorOb;
import com.draveto.photoframe.collage.collage.object.LayerListOb;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import dev.huy.android.baselib.myconfig.ConfigScreen;
import standin.MakerServerStandIn;

import static com.draveto.photoframe.collage.collage.EditorCellsTest.at;
import static com.draveto.photoframe.collage.collage.EditorCellsTest.pixel;
import static com.draveto.photoframe.collage.collage.EditorCellsTest.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class EditorLayersTest {
    /**
     * Its root is the album the editor opens on, and it also holds the PNG files the sticker test
     * makes.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void stopServer() {
        // Runs after each test, so a server left running by one test does not carry into the next.
        MakerServerStandIn.stop();
    }

    private EditCollageActivity open() throws Exception {
        Host.album(folder.getRoot());
        return Host.editor(Host.launch(), 2);
    }

    private static List<EditorOb> sprites(EditCollageActivity editor) {
        // Index 0 is the sprite added first: the reorder test takes the first-added red sticker
        // from here.
        return editor.getmRectangleEditor().getmListItemEditor();
    }

    private static List<LayerListOb> layers(EditCollageActivity editor) {
        // Position 0 is the row drawn on top: after red is dragged to row 0, red shows over green.
        return ((DSLVFragment) editor.getFragmentManager().findFragmentById(R.id.frameListLayer)).getmListItemLayer();
    }

    /** Lets a second pass: sprite ids are made from the time. */
    private static void later() {
        // Idling the main looper for a second also moves the clock Robolectric reports, and runs
        // any tasks due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Sets the colour picker open on screen to opaque red and presses OK. */
    private static void pickRed() throws Exception {
        Host.settle();
        // The picker must already be the latest dialog, so the caller opens it first and the
        // settle above lets it show.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<SeekBar> bars = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), bars);
        // collect walks the view tree depth-first, so indices follow layout order; the third and
        // fourth bars are zeroed before OK applies the colour.
        bars.get(2).setProgress(0);
        bars.get(3).setProgress(0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
    }

    /**
     * Recurses through every ViewGroup child and adds seek bars in the order met, without looking
     * inside a SeekBar.
     */
    private static void collect(View view, List<SeekBar> bars) {
        if (view instanceof SeekBar) {
            bars.add((SeekBar) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), bars);
            }
        }
    }

    @Test
    public void textDialogAddsTheStyledTextAsALayer() throws Exception {
        EditCollageActivity editor = open();
        editor.showDialogIbputText();
        Host.settle();
        Dialog text = ShadowDialog.getLatestDialog();
        // With the input left empty, Apply must close the dialog and add no sprite, and the layer
        // panel stays hidden.
        text.findViewById(R.id.btnApply).performClick();
        Host.settle();
        assertFalse(text.isShowing());
        assertEquals(0, sprites(editor).size());
        assertEquals(View.GONE, editor.findViewById(R.id.frameListLayer).getVisibility());

        editor.showDialogIbputText();
        Host.settle();
        text = ShadowDialog.getLatestDialog();
        EditText input = (EditText) text.findViewById(R.id.edtInput);
        input.setText("Hello");
        text.findViewById(R.id.btnUp).performClick();
        // One press of the up button must make the size label read 25.
        assertEquals("25", ((TextView) text.findViewById(R.id.txtSize)).getText().toString());
        GridView fonts = (GridView) text.findViewById(R.id.gridView);
        fonts.getChildAt(0).performClick();
        // Tapping the first font cell must set that exact Typeface object, hence assertSame rather
        // than equality.
        assertSame(fonts.getAdapter().getItem(0), input.getTypeface());
        text.findViewById(R.id.btnB).performClick();
        assertTrue(input.getTypeface().isBold());
        text.findViewById(R.id.btnCe).performClick();
        assertEquals(Gravity.CENTER, input.getGravity());
        View colours = text.findViewById(R.id.colorPicker);
        // A down and an up at the same x count as one tap on the colour strip, at 6.5/11 of its
        // width; the text must take the colour asserted next.
        Host.touch(colours, MotionEvent.ACTION_DOWN, colours.getWidth() * 6.5f / 11, 1);
        Host.touch(colours, MotionEvent.ACTION_UP, colours.getWidth() * 6.5f / 11, 1);
        assertEquals(0xff7641b6, input.getCurrentTextColor());
        text.findViewById(R.id.btnApply).performClick();
        Host.settle();

        assertEquals(1, sprites(editor).size());
        assertEquals(1, layers(editor).size());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.frameListLayer).getVisibility());
        // The text's strokes in the picked colour (give or take the blending at their edges).
        Bitmap screen = Host.screenshot(EditorCellsTest.surface(editor));
        // Checks every pixel of the surface and passes if any one lies near the picked colour.
        boolean shown = false;
        for (int x = 0; x < screen.getWidth(); x++) {
            for (int y = 0; y < screen.getHeight(); y++) {
                int p = screen.getPixel(x, y);
                // Sums the absolute channel differences and accepts under 16, for example a pixel
                // off by 6 in red and 4 in blue gives 10 and counts.
                shown |= Math.abs(Color.red(p) - 0x76) + Math.abs(Color.green(p) - 0x41)
                        + Math.abs(Color.blue(p) - 0xb6) < 16;
            }
        }
        assertTrue(shown);
    }

    @Test
    public void layerListSelectsReordersAndDeletesSprites() throws Exception {
        EditCollageActivity editor = open();
        // Cleared so the results below become sprites rather than going to a cell.
        EditCollageActivity.isClipingCallChoose = false;
        for (String name : new String[] { "red", "green" }) {
            File file = png(folder.newFile(name + ".png"), Color.parseColor(name));
            // Without the pause both stickers could get the same time-based id.
            later();
            editor.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("type", "sticker")
                    .putExtra("linkImage", Uri.fromFile(file).toString()));
            Host.settle();
        }
        EditorOb red = sprites(editor).get(0);
        // The probe is red's centre; green, added later, covers it there, so green is read.
        float[] probe = at(editor, red, .5f, .5f);
        assertEquals(Color.GREEN, pixel(editor, probe));

        ListView list = (ListView) editor.findViewById(R.id.lvLayer);
        // Row 1 holds red, which shows the list puts the newest sprite at row 0.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertSame(red, editor.getmRectangleEditor().getmSpriteSelectEditor());

        float x = list.getWidth() / 2f;
        // Drags row 0 (green) down onto row 1; afterwards red is first in the layers and drawn
        // over green at the probe.
        Host.touch(list, MotionEvent.ACTION_DOWN, x, list.getChildAt(0).getTop() + 5);
        Host.touch(list, MotionEvent.ACTION_MOVE, x, list.getChildAt(1).getTop() + 5);
        Host.touch(list, MotionEvent.ACTION_UP, x, list.getChildAt(1).getTop() + 5);
        Host.settle();
        assertEquals(red.getId(), layers(editor).get(0).getId());
        assertEquals(Color.RED, pixel(editor, probe));

        // Deletes red at row 0, which removes it from both lists and bares green again.
        list.getChildAt(0).findViewById(R.id.btnDeleteLayer).performClick();
        Host.settle();
        assertEquals(1, layers(editor).size());
        assertEquals(1, sprites(editor).size());
        assertEquals(Color.GREEN, pixel(editor, probe));
    }

    @Test
    public void stickerIsAddedTintedZoomedAndTurned() throws Exception {
        EditCollageActivity editor = open();
        editor.loadStiker(R.drawable.btn_remove_select);
        later();
        editor.loadStiker(R.drawable.hh1);
        Host.settle();
        // The first load, of a small drawable, must come out 40 high; the second must be a fifth
        // of the screen width.
        assertEquals(40, sprites(editor).get(0).getHeight(), 0);
        EditorOb sticker = sprites(editor).get(1);
        assertEquals(ConfigScreen.SCREENWIDTH / 5, sticker.getHeight(), 0);
        float[] probe = at(editor, sticker, .3f, .8f);
        // The low 16 bits are green and blue; nonzero here, zero after red is picked, shows the
        // sticker is tinted.
        assertNotEquals(0, pixel(editor, probe) & 0xffff);

        editor.getmRectangleEditor().OnColorClick();
        pickRed();
        assertEquals(0, pixel(editor, probe) & 0xffff);

        // The frame probe sits 1% in from the square's left edge at mid-height, on the white
        // frame.
        float[] frame = at(editor, editor.getmRectangleEditor(), .01f, .5f);
        assertEquals(Color.WHITE, pixel(editor, frame));
        editor.createDialogChangeColorGridFrame();
        pickRed();
        assertEquals(Color.RED, pixel(editor, frame));

        // The asserts expect 1.5 after both steps: 0.5 is added to a scale of 1, and the -2 step
        // leaves it there.
        editor.getmRectangleEditor().OnZoomClick(.5f, 0, 0);
        editor.getmRectangleEditor().OnZoomClick(-2, 0, 0);
        assertEquals(1.5f, sticker.getScaleX(), 0);
        assertEquals(1.5f, sticker.getScaleY(), 0);
        // Turns add up: 30 then 30 gives 60.
        editor.getmRectangleEditor().OnRotationClick(30);
        editor.getmRectangleEditor().OnRotationClick(30);
        assertEquals(60, sticker.getRotation(), 0);
    }

    /** While cells do not ask for it, a downloaded image is a sprite; only one "frame" sprite is kept. */
    @Test
    public void downloadedOrCroppedImagesBecomeLayers() throws Exception {
        EditCollageActivity editor = open();
        // Serves the example links below so the editor can download them.
        Host.server();
        EditCollageActivity.isClipingCallChoose = false;
        // A sticker result with an http link must become one layer once downloaded.
        editor.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("type", "sticker")
                .putExtra("linkImage", "http://gamehub.example/icons/skyracer.png"));
        Host.settle();
        assertEquals(1, layers(editor).size());
        EditorOb icon = sprites(editor).get(0);

        editor.showDialogCropItem();
        // Cropping replaces the sprite with a new object twice as tall as wide, within one pixel,
        // and keeps one layer.
        EditorCellsTest.cropRightHalf();
        assertEquals(1, layers(editor).size());
        assertEquals(1, sprites(editor).size());
        EditorOb half = sprites(editor).get(0);
        assertNotSame(icon, half);
        assertEquals(2 * half.getWidth(), half.getHeight(), 1);

        // One cropped sticker and two frames would make three; the expected two show the second
        // frame took the first one's place.
        for (String link : new String[] { "blockpuzzle", "wordgarden" }) {
            later();
            editor.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("type", "frame")
                    .putExtra("linkImage", "http://gamehub.example/icons/" + link + ".png"));
            Host.settle();
        }
        assertEquals(2, layers(editor).size());
        assertEquals(2, sprites(editor).size());
    }
}
