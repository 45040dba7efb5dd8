/*
 * Checks how the editor, opened on a temporary album, saves and shares the collage, and what the
 * back button offers. Save must write a square bitmap as wide as the screen under
 * Config.PATH_MAIN, register it with the media scanner and start ShareImageActivity with that
 * path. capture with SHARE sends a chooser instead. A save whose directory is gone must start
 * nothing. Back shows a dialog whose three buttons stay, save, or leave.
 */
package com.draveto.photoframe.collage.collage;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.draveto.photoframe.collage.Config;
import com.draveto.photoframe.collage.Host;
import com.draveto.photoframe.collage.HostRunner;
import com.draveto.photoframe.collage.R;
import com.draveto.photoframe.collage.ShareImageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;

import dev.huy.android.baselib.myconfig.ConfigScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Saving and sharing the collage (E8, E9), over two photos: blue in the left cell, green in the right one. */
@RunWith(HostRunner.class)
public class EditorSaveTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set by open() at the start of each test; the helpers read it.
     */
    private EditCollageActivity editor;

    private void open() throws Exception {
        Host.album(folder.getRoot());
        editor = Host.editor(Host.launch(), 2);
    }

    /**
     * Takes the next started activity, checks it is the share screen, and returns the saved path
     * from its MAIN_FILE extra.
     */
    private String startedShareScreen() {
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(new ComponentName(editor, ShareImageActivity.class), share.getComponent());
        return share.getStringExtra(Config.MAIN_FILE);
    }

    /**
     * Back must show a MaterialDialog whose text is the save string; callers then press one of its
     * buttons.
     */
    private MaterialDialog back() throws InterruptedException {
        editor.onBackPressed();
        Host.settle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(editor.getString(R.string.save), dialog.getContentView().getText().toString());
        return dialog;
    }

    /**
     * E8: Save writes the square (without the selected cell's red box) under PATH_MAIN, scans it and opens the
     * share screen on it; share sends a capture through a chooser.
     */
    @Test
    public void saveWritesTheSquareAndShareSendsIt() throws Exception {
        open();
        int w = ConfigScreen.SCREENWIDTH;
        // The square is centred in the upper half of the screen; with a screen 1920 high and 1080
        // wide, top is (960 - 540) / 2 = 210.
        float top = (ConfigScreen.SCREENHEIGHT / 2f - w / 2f) / 2f;
        ViewGroup main = (ViewGroup) ((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0);
        View surface = main.getChildAt(0); // the engine's surface, under the views
        // Tapping the surface at a quarter width and mid-square selects the left cell, whose edge
        // at 49% of the width shows the red selection box.
        Host.touch(surface, MotionEvent.ACTION_DOWN, w / 4f, top + w / 2f);
        Host.touch(surface, MotionEvent.ACTION_UP, w / 4f, top + w / 2f);
        assertEquals(Color.RED, Host.screenshot(editor.getWindow().getDecorView()).getPixel(w * 49 / 100,
                (int) top + w / 2));

        editor.findViewById(R.id.btnSave).performClick();
        Host.settle();
        String path = startedShareScreen();
        assertEquals(Config.PATH_MAIN + editor.filePathMain, path);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Bitmap saved = BitmapFactory.decodeFile(path);
        // The file holds only the square: width and height both equal the screen width.
        assertEquals(w, saved.getWidth());
        assertEquals(w, saved.getHeight());
        assertEquals(Color.WHITE, saved.getPixel(1, w / 2));
        // The same 49% point reads blue in the file, so the selection box was left out of the
        // saved image.
        assertEquals(Color.BLUE, saved.getPixel(w * 49 / 100, w / 2));
        assertEquals(Color.GREEN, saved.getPixel(w * 3 / 4, w / 2));

        // The file name is resolved under PATH_MAIN, as the File built below expects.
        editor.capture("shared.png", "SHARE", null, null);
        Host.settle();
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        File shared = new File(Config.PATH_MAIN, "shared.png");
        assertEquals(Uri.fromFile(shared), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The shared text is the share link followed by the package name.
        assertEquals(Config.linkShare + editor.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Color.GREEN, BitmapFactory.decodeFile(shared.getPath()).getPixel(w * 3 / 4, w / 2));
    }

    /** A save that cannot write its file opens nothing and leaves no progress dialog up. */
    @Test
    public void saveThatCannotWriteOpensNothing() throws Exception {
        open();
        File main = new File(Config.PATH_MAIN);
        // The directory has to be emptied first, because File.delete fails on a directory that
        // still has entries.
        for (File file : main.listFiles()) {
            file.delete();
        }
        assertTrue(main.delete());

        editor.findViewById(R.id.btnSave).performClick();
        Host.settle();
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** E9: back asks whether to save: Cancel stays, OK saves and opens the share screen, No leaves. */
    @Test
    public void backAsksWhetherToSave() throws Exception {
        open();
        // Neutral is Cancel: the dialog closes, nothing starts and the editor stays open.
        back().getActionButton(DialogAction.NEUTRAL).performClick();
        Host.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.isFinishing());

        // Positive saves: the path handed to the share screen must be a real file, and the editor
        // still stays open.
        back().getActionButton(DialogAction.POSITIVE).performClick();
        Host.settle();
        assertTrue(new File(startedShareScreen()).isFile());
        assertFalse(editor.isFinishing());

        // Negative leaves at once: the editor is finishing with no settle needed.
        back().getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(editor.isFinishing());
    }
}
