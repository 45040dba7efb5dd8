/*
 * Drives the gallery screen against an album built in a temporary folder and checks what it lists
 * and how picking works. Helpers read state back out of views: folder names from the folder list's
 * items and file names from the grid's items. The current pick is read from the application
 * object, so it is the same list whichever activity asks. Tests cover the folder list with its
 * covers, switching folder and recreating the screen, the nine-photo limit of the strip, going on
 * to the editor, a media query that yields a null cursor, and newest-first order by date taken.
 */
package com.draveto.photoframe.collage.gallery;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.draveto.photoframe.collage.Host;
import com.draveto.photoframe.collage.HostRunner;
import com.draveto.photoframe.collage.MyApplication;
import com.draveto.photoframe.collage.R;
import com.draveto.photoframe.collage.collage.EditCollageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.MediaStoreStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class GalleryTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static String text(Activity gallery, int id) {
        return ((TextView) gallery.findViewById(id)).getText().toString();
    }

    private static List<String> folders(Activity gallery) {
        ListView list = (ListView) gallery.findViewById(R.id.lstForder);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add(((PhotoFolderModel) list.getItemAtPosition(i)).name);
        }
        return names;
    }

    /**
     * Keeps only the last path segment, so two photos with the same file name in different folders
     * give equal entries.
     */
    private static List<String> names(List<PhotoItemModel> photos) {
        List<String> names = new ArrayList<>();
        for (PhotoItemModel photo : photos) {
            names.add(new File(photo.photoAbsolutePath).getName());
        }
        return names;
    }

    /**
     * Reads items through the adapter's getItemAtPosition, so it sees every photo and not just the
     * cells laid out on screen.
     */
    private static List<String> grid(Activity gallery) {
        GridView grid = (GridView) gallery.findViewById(R.id.gridView);
        List<PhotoItemModel> photos = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            photos.add((PhotoItemModel) grid.getItemAtPosition(i));
        }
        return names(photos);
    }

    /**
     * The pick is kept on the MyApplication object rather than on the activity.
     */
    private static List<PhotoItemModel> selected(Activity gallery) {
        return ((MyApplication) gallery.getApplicationContext()).getmListPhoto();
    }

    @Test
    public void startsOnAllPhotosNewestFirst() throws Exception {
        Host.album(folder.getRoot());
        Activity gallery = Host.launch();
        assertEquals("Select photo", ((Toolbar) gallery.findViewById(R.id.toolbarGallery)).getTitle().toString());
        // "All Photos" leads, then the album's folders.
        assertEquals(Arrays.asList("All Photos", "Animals", "Flowers"), folders(gallery));
        ListView list = (ListView) gallery.findViewById(R.id.lstForder);
        List<Integer> covers = new ArrayList<>();
        // getChildCount counts only rows that have views, so this reads the covers of the rows on
        // screen, sampling the middle pixel of each cover bitmap.
        for (int i = 0; i < list.getChildCount(); i++) {
            Bitmap cover = ((BitmapDrawable) ((ImageView) list.getChildAt(i).findViewById(R.id.img_viewfd))
                    .getDrawable()).getBitmap();
            covers.add(cover.getPixel(cover.getWidth() / 2, cover.getHeight() / 2));
        }
        // Each row's cover is one of its own photos: Animals shows its blue one, Flowers its green
        // one, and All Photos also green.
        assertEquals(Arrays.asList(Color.GREEN, Color.BLUE, Color.GREEN), covers);
        assertEquals("All Photos", text(gallery, R.id.tvPhotoName));
        assertEquals(Arrays.asList("blue.png", "green.png", "red.png"), grid(gallery));
        // Nothing is picked yet, out of a limit of nine.
        assertEquals("0/9", text(gallery, R.id.tvCount));
        Toolbar toolbar = (Toolbar) gallery.findViewById(R.id.toolbarGallery);
        // Clicks every ImageButton in the toolbar; the gallery is then expected to be finishing.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void folderRowShowsItsPhotos() throws Exception {
        Host.album(folder.getRoot());
        Activity gallery = Host.launch();
        ListView list = (ListView) gallery.findViewById(R.id.lstForder);
        // Row 2 is Flowers, the third entry of the list; the main looper is idled so anything the
        // click posted has run before the title and grid are read.
        list.performItemClick(list.getChildAt(2), 2, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Flowers", text(gallery, R.id.tvPhotoName));
        assertEquals(Arrays.asList("green.png", "red.png"), grid(gallery));
        // turned, the gallery comes back on All Photos
        ActivityController<GalleryActivity> turned = Robolectric.buildActivity(GalleryActivity.class).setup().recreate();
        // The fresh GalleryActivity comes from setup and recreate, and Host.settle is called
        // before its grid is read.
        Host.settle();
        assertEquals(Arrays.asList("blue.png", "green.png", "red.png"), grid(turned.get()));
    }

    @Test
    public void tapsFillTheStripUpToNine() throws Exception {
        Host.album(folder.getRoot());
        Activity gallery = Host.launch();
        ViewGroup strip = (ViewGroup) gallery.findViewById(R.id.llListImgSelect);
        // Taps grid positions 0, 1 and 2, which are blue, green and red in the All Photos order.
        for (int i = 0; i < 3; i++) {
            Host.tapPhoto(gallery, i);
        }
        assertEquals("3/9", text(gallery, R.id.tvCount));
        assertEquals(3, strip.getChildCount());
        // Removes the second strip entry, green, through its item_select_over view, leaving blue
        // and red in tap order.
        strip.getChildAt(1).findViewById(R.id.item_select_over).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/9", text(gallery, R.id.tvCount));
        assertEquals(2, strip.getChildCount());
        assertEquals(Arrays.asList("blue.png", "red.png"), names(selected(gallery)));
        // The same photo can be picked again: seven more taps on blue take the count from 2 to 9.
        for (int i = 0; i < 7; i++) {
            Host.tapPhoto(gallery, 0);
        }
        assertEquals("9/9", text(gallery, R.id.tvCount));
        // A tenth pick is refused with a toast, and neither the count nor the strip grows.
        Host.tapPhoto(gallery, 1);
        assertEquals("Max 9 Images", ShadowToast.getTextOfLatestToast());
        assertEquals("9/9", text(gallery, R.id.tvCount));
        assertEquals(9, strip.getChildCount());
    }

    @Test
    public void nextOpensTheEditorWithTheSelection() throws Exception {
        Host.album(folder.getRoot());
        Activity gallery = Host.launch();
        // With nothing picked, Next only shows a toast and starts no activity.
        gallery.findViewById(R.id.llNext).performClick();
        assertEquals("Please select 1 or multiple photos", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(gallery).getNextStartedActivity());
        // Positions 0 and 2 are blue and red.
        Host.tapPhoto(gallery, 0);
        Host.tapPhoto(gallery, 2);
        gallery.findViewById(R.id.llNext).performClick();
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(EditCollageActivity.class.getName(), next.getComponent().getClassName());
        // The pick is left as it was after the editor is started.
        assertEquals(Arrays.asList("blue.png", "red.png"), names(selected(gallery)));
    }

    /** A media store that answers no query, as when its provider cannot be reached. */
    public static class Unavailable extends MediaStoreStandIn {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }
    }

    // A null cursor: only the empty "All Photos" row, and nothing to pick.
    @Test
    public void startsWhenTheMediaStoreGivesNoCursor() throws Exception {
        // Registers Unavailable under the authority of MediaStoreStandIn so the gallery's media
        // queries get a null cursor; no album is built in this test.
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStoreStandIn.AUTHORITIES;
        Robolectric.buildContentProvider(Unavailable.class).create(info);
        Activity gallery = Host.launch();
        assertEquals(Arrays.asList("All Photos"), folders(gallery));
        assertEquals(0, ((GridView) gallery.findViewById(R.id.gridView)).getCount());
        assertEquals("0/9", text(gallery, R.id.tvCount));
    }

    // Newest first by the date taken, also for a photo taken before 2001 (a shorter number of ms).
    @Test
    public void ordersByDateTaken() throws Exception {
        // Each photo gets a folder, a name, a colour and a date taken in milliseconds; the grid
        // shows All Photos, so folders do not affect the order checked.
        Host.photo(folder.getRoot(), "Old", "scan", Color.GRAY, 900_000_000_000L);
        Host.photo(folder.getRoot(), "Old", "recent", Color.WHITE, 1_600_000_000_000L);
        Host.photo(folder.getRoot(), "New", "latest", Color.BLACK, 1_700_000_000_000L);
        Host.photos(folder.getRoot());
        Activity gallery = Host.launch();
        // Numeric order gives 1_700_000_000_000, then 1_600_000_000_000, then 900_000_000_000.
        // Compared as text, "900000000000" would sort above both because '9' is greater than '1',
        // so scan.png would come first.
        assertEquals(Arrays.asList("latest.png", "recent.png", "scan.png"), grid(gallery));
    }
}
