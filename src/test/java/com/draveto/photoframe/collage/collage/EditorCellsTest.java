/*
 * Drives the collage editor's cells from the gallery to the finished picture. Each test writes an
 * album into a temporary folder, launches the app, picks photos in the gallery and opens
 * EditCollageActivity through Host. It then sends real touch events to the engine's surface view
 * and checks the result by reading screen pixels or the editor's objects. Points are given as
 * fractions of a cell's shape and converted to surface pixels, so a tap lands on the same part of
 * a cell whatever the surface size.
 */
package com.draveto.photoframe.collage.collage;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.draveto.photoframe.collage.Config;
import com.draveto.photoframe.collage.Host;
import com.draveto.photoframe.collage.HostRunner;
import com.draveto.photoframe.collage.MyApplication;
import com.draveto.photoframe.collage.R;
import com.draveto.photoframe.collage.collage.modul.ItemCollageModul;
import com.draveto.photoframe.collage.collage.object.EditorOb;
import com.draveto.photoframe.collage.gallery.PhotoItemModel;

import org.andengine.entity.shape.RectangularShape;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import dev.huy.android.baselib.myconfig.ConfigScreen;
import standin.MakerServerStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class EditorCellsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void stopServer() {
        // Runs after every test, failed ones included, so a server started in one test is not left
        // for the next.
        MakerServerStandIn.stop();
    }

    /** The engine's surface: under the editor's views in the content. */
    static View surface(Activity editor) {
        // The surface is the first child of the content's first child; this depends on the editor
        // putting the engine's view first.
        return ((ViewGroup) ((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    static ItemCollageModul cell(EditCollageActivity editor, int index) {
        return (ItemCollageModul) editor.getmRectangleEditor().getChildByIndex(index);
    }

    /** The shape's point at fractions fx, fy of its size, on the surface. */
    static float[] at(EditCollageActivity editor, RectangularShape shape, float fx, float fy) {
        // Scene coordinates are scaled by surface width over ConfigScreen.SCREENWIDTH. With a
        // SCREENWIDTH of 720 and a surface 480 wide the scale is 2/3, so scene point (360, 300)
        // lands at (240, 200).
        float[] point = shape.convertLocalToSceneCoordinates(shape.getWidth() * fx, shape.getHeight() * fy);
        float scale = surface(editor).getWidth() / (float) ConfigScreen.SCREENWIDTH;
        return new float[] { point[0] * scale, point[1] * scale };
    }

    static void touch(EditCollageActivity editor, int action, float... xy) {
        Host.touch(surface(editor), action, xy);
    }

    /**
     * A tap is a down and an up at the same point, with no move between them.
     */
    static void tap(EditCollageActivity editor, float[] point) {
        touch(editor, MotionEvent.ACTION_DOWN, point);
        touch(editor, MotionEvent.ACTION_UP, point);
    }

    static int pixel(EditCollageActivity editor, float[] point) {
        // The surface is drawn into a fresh bitmap, and the point's coordinates are truncated to
        // whole pixels.
        return Host.screenshot(surface(editor)).getPixel((int) point[0], (int) point[1]);
    }

    /** The photo's media store id. */
    static int mediaId(Activity activity, String path) {
        // Looks the file up by the _data column; the path must already be in the media store, or
        // getInt has no row to read.
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { "_id" }, "_data=?", new String[] { path }, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    /** The system picker's answer for a photo: its media store document. */
    static Intent picked(Activity activity, String path) {
        // Builds a document id of the form "image:<id>" under the media documents authority that
        // Host.photos registers, so DocumentsContract.isDocumentUri accepts the URI.
        return new Intent().setData(DocumentsContract.buildDocumentUri(
                "com.android.providers.media.documents", "image:" + mediaId(activity, path)));
    }

    static Bitmap solid(int color) {
        // An 80×60 bitmap in one solid colour.
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    static File png(File file, int color) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            solid(color).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** In the crop dialog on screen, frames the right half of the picture by finger and saves. */
    static void cropRightHalf() throws Exception {
        // Settles first so that the crop dialog the caller opened is showing before it is read.
        Host.settle();
        Dialog crop = ShadowDialog.getLatestDialog();
        View view = ((ViewGroup) crop.findViewById(R.id.frameCrop)).getChildAt(0);
        // Dragging from the top middle to the bottom-right corner frames the right half of the
        // view.
        Host.touch(view, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, 0);
        Host.touch(view, MotionEvent.ACTION_UP, view.getWidth(), view.getHeight());
        crop.findViewById(R.id.btnCropSave).performClick();
        // Saving must close the dialog.
        assertFalse(crop.isShowing());
        Host.settle();
    }

    /** Photos that do not decode leave their cells empty; a tap on one offers the gallery and the camera. */
    @Test
    public void emptyCellTakesAPhotoFromTheGalleryOrTheCamera() throws Exception {
        Host.album(folder.getRoot());
        for (int i = 0; i < 3; i++) {
            // newFile creates empty files, which cannot decode as images; they are dated after
            // every album photo.
            folder.newFile("broken" + i + ".png").setLastModified(1_600_000_300_000L + i);
        }
        EditCollageActivity editor = Host.editor(Host.launch(), 3);
        // The editor reports the failed decodes with this toast.
        assertEquals("Images error", ShadowToast.getTextOfLatestToast());
        // no photo, so nothing is selected: neither the crop nor the colour tool opens a dialog
        Dialog before = ShadowDialog.getLatestDialog();
        editor.getmRectangleEditor().OnCropClick();
        editor.getmRectangleEditor().OnColorClick();
        Host.settle();
        // No dialog has appeared since the two tool calls.
        assertSame(before, ShadowDialog.getLatestDialog());

        // A tap on an empty cell opens the dialog that offers the gallery and the camera.
        tap(editor, at(editor, cell(editor, 0), .5f, .5f));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPickGallery).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // receiveResult delivers the answer to onActivityResult under the request code the pick
        // was started with; here the answer is a documents URI.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, picked(editor, folder.getRoot() + "/Flowers/green.png"));
        Host.settle();
        assertEquals(Color.GREEN, pixel(editor, at(editor, cell(editor, 0), .5f, .5f)));
        // a picker may answer with the media store item itself
        tap(editor, at(editor, cell(editor, 1), .5f, .5f));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPickGallery).performClick();
        pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        // Here the answer is a plain media store content URI rather than a documents URI.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(ContentUris.withAppendedId(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaId(editor, folder.getRoot() + "/Flowers/red.png"))));
        Host.settle();
        assertEquals(Color.RED, pixel(editor, at(editor, cell(editor, 1), .5f, .5f)));

        tap(editor, at(editor, cell(editor, 2), .5f, .5f));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPickCamera).performClick();
        Intent capture = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The test plays the camera: it writes the picture to the EXTRA_OUTPUT URI and answers
        // with no data, as camera apps do when given an output.
        try (OutputStream out = editor.getContentResolver().openOutputStream(
                (Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            solid(Color.YELLOW).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(editor).receiveResult(capture, Activity.RESULT_OK, null);
        Host.settle();
        assertEquals(Color.YELLOW, pixel(editor, at(editor, cell(editor, 2), .5f, .5f)));
        // each answer is recorded in its own cell's slot of the selection
        ArrayList<PhotoItemModel> selection = ((MyApplication) editor.getApplication()).getmListPhoto();
        assertTrue(selection.get(0).photoAbsolutePath.endsWith("green.png"));
        assertTrue(selection.get(1).photoAbsolutePath.endsWith("red.png"));
        // The camera's picture is kept under Config.PATH_MAIN, unlike the gallery picks.
        assertTrue(selection.get(2).photoAbsolutePath.startsWith(Config.PATH_MAIN));
    }

    @Test
    public void filledCellIsSelectedAndFollowsTheFingers() throws Exception {
        Host.album(folder.getRoot());
        EditCollageActivity editor = Host.editor(Host.launch(), 2);
        // Keeps the cell's photo object so that its position, scale and rotation can be read after
        // the gestures.
        EditorOb photo = cell(editor, 0).getmItem();
        View tools = editor.findViewById(R.id.llMainTool);
        // This point lies just inside the cell's right edge; it turns red only once the cell is
        // selected.
        float[] edge = at(editor, cell(editor, 0), .98f, .5f);
        float[] c = at(editor, cell(editor, 0), .5f, .5f);
        assertEquals(View.GONE, tools.getVisibility());
        assertNotEquals(Color.RED, pixel(editor, edge));

        tap(editor, c);
        assertEquals(Color.RED, pixel(editor, edge));
        assertEquals(View.VISIBLE, tools.getVisibility());

        float x = photo.getX();
        // A one-finger drag of 30 pixels to the right must move the photo's X by 30, within 1.
        touch(editor, MotionEvent.ACTION_DOWN, c);
        touch(editor, MotionEvent.ACTION_MOVE, c[0] + 30, c[1]);
        touch(editor, MotionEvent.ACTION_UP, c[0] + 30, c[1]);
        assertEquals(x + 30, photo.getX(), 1);

        touch(editor, MotionEvent.ACTION_DOWN, c[0] - 20, c[1]);
        // The pointer index, 1, is shifted into the action bits, and both fingers are listed.
        touch(editor, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                c[0] - 20, c[1], c[0] + 20, c[1]);
        // The fingers go from 40 to 80 pixels apart, so the scale doubles.
        touch(editor, MotionEvent.ACTION_MOVE, c[0] - 40, c[1], c[0] + 40, c[1]);
        assertEquals(2f, photo.getScaleX(), .1f);
        // The line between the fingers turns from horizontal to vertical, a 90° turn; the rotation
        // is normalised to 0–360 because it may be negative or above 360.
        touch(editor, MotionEvent.ACTION_MOVE, c[0], c[1] - 20, c[0], c[1] + 20);
        assertEquals(90, (photo.getRotation() % 360 + 360) % 360, 1);
    }

    @Test
    public void toolRowReplacesFiltersAndFlipsTheSelectedPhoto() throws Exception {
        Host.album(folder.getRoot());
        EditCollageActivity editor = Host.editor(Host.launch(), 2);
        tap(editor, at(editor, cell(editor, 0), .5f, .5f));
        ViewGroup tools = (ViewGroup) editor.findViewById(R.id.llMainTool);

        // The tool row's children by position, as used here: 0 replaces the photo, 1 is the
        // filter, 2 flips horizontally and 3 flips vertically.
        tools.getChildAt(0).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, picked(editor, folder.getRoot() + "/Flowers/red.png"));
        Host.settle();
        assertEquals(Color.RED, pixel(editor, at(editor, cell(editor, 0), .5f, .5f)));

        EditorOb photo = cell(editor, 0).getmItem();
        tools.getChildAt(2).performClick();
        assertTrue(photo.isFlippedHorizontal() && !photo.isFlippedVertical());
        tools.getChildAt(3).performClick();
        assertTrue(photo.isFlippedVertical());

        // The filter: the photo editor's store page while it is not installed, the app itself once it is.
        tools.getChildAt(1).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // While the filter app is not installed, the positive button opens its store page.
        assertEquals("market://details?id=com.draveto.quick.photoeditor",
                shadowOf(editor).getNextStartedActivity().getData().toString());
        ComponentName app = new ComponentName("com.draveto.quick.photoeditor", "com.draveto.quick.photoeditor.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering an activity with a launcher filter makes the package manager see the app as
        // installed, so the next click starts it directly.
        shadowOf(editor.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(editor.getPackageManager()).addIntentFilterForActivity(app, launcher);
        tools.getChildAt(1).performClick();
        assertEquals(app, shadowOf(editor).getNextStartedActivity().getComponent());
    }

    /** The right half of a 4:3 photo, cropped, fills the cell as a 2:3 picture. */
    @Test
    public void cropCutsTheSelectedCellPhoto() throws Exception {
        Host.album(folder.getRoot());
        EditCollageActivity editor = Host.editor(Host.launch(), 1);
        tap(editor, at(editor, cell(editor, 0), .5f, .5f));
        editor.showDialogCropItem();
        cropRightHalf();
        Bitmap photo = cell(editor, 0).getmItem().getmBitmap();
        // Album photos are 120×90, so the right half is 60×90, and height over width is 1.5.
        assertEquals(1.5f, photo.getHeight() / (float) photo.getWidth(), .02f);
    }

    /** A downloaded image of type "background" replaces the background; another type fills the selected cell. */
    @Test
    public void backgroundIsBlurredOrDownloadedAndImagesFillTheSelectedCell() throws Exception {
        Host.album(folder.getRoot());
        EditCollageActivity editor = Host.editor(Host.launch(), 2);
        Host.server();
        float[] c = at(editor, cell(editor, 0), .5f, .5f);
        // Dragging cell 0's photo down 100 pixels uncovers the top of the cell, where the
        // background shows through at 10% of the height.
        touch(editor, MotionEvent.ACTION_DOWN, c);
        touch(editor, MotionEvent.ACTION_MOVE, c[0], c[1] + 100);
        touch(editor, MotionEvent.ACTION_UP, c[0], c[1] + 100);
        float[] uncovered = at(editor, cell(editor, 0), .5f, .1f);
        editor.loadStiker(R.drawable.hh1);
        Host.settle();

        editor.loadbackgroundFromAssets(BitmapFactory.decodeFile(png(folder.newFile(), Color.MAGENTA).getPath()), 8);
        Host.settle();
        assertEquals(Color.MAGENTA, pixel(editor, uncovered));
        assertEquals(0, ((DSLVFragment) editor.getFragmentManager().findFragmentById(R.id.frameListLayer))
                .getmListItemLayer().size());

        // Request code 10 with type "background" and a file URI: the picture replaces the
        // background, so the uncovered point turns cyan.
        editor.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("type", "background")
                .putExtra("linkImage", Uri.fromFile(png(folder.newFile(), Color.CYAN)).toString()));
        Host.settle();
        assertEquals(Color.CYAN, pixel(editor, uncovered));

        // An image served by the server fills the selected cell; its pixel is compared with the
        // same icon read from the server's data folder.
        editor.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("type", "photo")
                .putExtra("linkImage", "http://gamehub.example/icons/skyracer.png"));
        Host.settle();
        Bitmap icon = BitmapFactory.decodeFile(System.getProperty("rootDir") + "/stubs/server/icons/skyracer.png");
        assertEquals(icon.getPixel(24, 24), pixel(editor, c));

        // An image the server does not have produces the failure toast.
        editor.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("type", "photo")
                .putExtra("linkImage", "http://gamehub.example/icons/none.png"));
        Host.settle();
        assertEquals("Download image not success", ShadowToast.getTextOfLatestToast());

        editor.showIntruction();
        Host.settle();
        Dialog instructions = ShadowDialog.getLatestDialog();
        assertTrue(instructions.isShowing());
        // The instructions dialog closes through its close button.
        instructions.findViewById(R.id.btnCloseIntrustion).performClick();
        assertFalse(instructions.isShowing());
    }
}
