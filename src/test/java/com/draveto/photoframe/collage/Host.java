package com.draveto.photoframe.collage;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.draveto.photoframe.collage.collage.EditCollageActivity;
import com.draveto.photoframe.collage.gallery.GalleryActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.MakerServerStandIn;
import standin.MediaStoreStandIn;

import static org.robolectric.Shadows.shadowOf;

/** The host's part, shared by the start and the tests: the device's media store and the maker's server. */
public final class Host {

    /**
     * Static helpers only.
     */
    private Host() {
    }

    /** Registers the media store stand-in over a folder of photos. */
    public static MediaStoreStandIn photos(File folder) {
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStoreStandIn.AUTHORITIES;
        MediaStoreStandIn provider = Robolectric.buildContentProvider(MediaStoreStandIn.class).create(info).get();
        provider.setRoot(folder);
        // the device lists its media documents as a documents provider (DocumentsContract.isDocumentUri asks)
        Context context = RuntimeEnvironment.getApplication();
        ProviderInfo documents = new ProviderInfo();
        documents.authority = "com.android.providers.media.documents";
        documents.packageName = context.getPackageName();
        documents.name = MediaStoreStandIn.class.getName();
        shadowOf(context.getPackageManager()).addOrUpdateProvider(documents);
        // The PROVIDER_INTERFACE filter is what makes this authority count as a documents
        // provider.
        shadowOf(context.getPackageManager()).addIntentFilterForProvider(
                new ComponentName(documents.packageName, documents.name), new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        return provider;
    }

    /** Starts the maker's server stand-in on loopback over its data file. */
    public static void server() throws Exception {
        // Needs the rootDir, standInKeyStore and standInPassword system properties.
        MakerServerStandIn.start(new File(System.getProperty("rootDir"), "stubs/server/apps.json"),
                new File(System.getProperty("standInKeyStore")), System.getProperty("standInPassword"));
    }

    /** Starts the maker's server stand-in over a copy of its data file with one text replaced by another. */
    public static void server(String text, String replacement) throws Exception {
        File data = File.createTempFile("apps", ".json");
        data.deleteOnExit();
        String apps = new String(Files.readAllBytes(new File(System.getProperty("rootDir"), "stubs/server/apps.json").toPath()),
                StandardCharsets.UTF_8);
        // Replaces every occurrence of text, not only the first.
        Files.write(data.toPath(), apps.replace(text, replacement).getBytes(StandardCharsets.UTF_8));
        MakerServerStandIn.start(data, new File(System.getProperty("standInKeyStore")), System.getProperty("standInPassword"));
    }

    /** Runs the main looper until the work that background threads hand back to it is done. */
    public static void settle() throws InterruptedException {
        // About one second in total, 20 rounds of 50 ms, for background threads to post back. Work
        // that takes longer is not waited for.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Runs whatever was posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes a solid-colour photo into folder/album, dated time. */
    public static File photo(File folder, String album, String name, int color, long time) throws IOException {
        File file = new File(new File(folder, album), name + ".png");
        file.getParentFile().mkdirs();
        // 120 x 90 is 4:3. The crop test relies on its right half being 60 x 90.
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set after writing, because the write itself updates the date.
        file.setLastModified(time);
        return file;
    }

    /** Two albums over folder: Flowers (red, green) and Animals (blue); blue is the newest. */
    public static void album(File folder) throws IOException {
        // The photos are 100 s apart, so blue is the newest and red the oldest.
        photo(folder, "Flowers", "red", Color.RED, 1_600_000_000_000L);
        photo(folder, "Flowers", "green", Color.GREEN, 1_600_000_100_000L);
        photo(folder, "Animals", "blue", Color.BLUE, 1_600_000_200_000L);
        // Registers the store only after the files exist.
        photos(folder);
    }

    /** Starts the manifest's launcher activity, as the device's launcher does. */
    public static Activity launch() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // Null unless the manifest declares a MAIN/LAUNCHER activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        try {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                    .setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into a test failure.
            throw new AssertionError(e);
        }
    }

    /** Taps the photo at position in the gallery's grid. */
    public static void tapPhoto(Activity gallery, int position) {
        GridView grid = (GridView) gallery.findViewById(R.id.gridView);
        // Uses the position as the item id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        // Runs the work the click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the first count photos of the gallery and taps Next: the editor the gallery starts. */
    public static EditCollageActivity editor(Activity gallery, int count) throws InterruptedException {
        for (int i = 0; i < count; i++) {
            tapPhoto(gallery, i);
        }
        gallery.findViewById(R.id.llNext).performClick();
        // Robolectric only records the started intent, so the editor is built from it here.
        Intent next = shadowOf(gallery).getNextStartedActivity();
        EditCollageActivity editor = Robolectric.buildActivity(EditCollageActivity.class, next).setup().get();
        settle();
        return editor;
    }

    /**
     * Touches view through its window, as the screen does: pointer i (id i) at (xy[2i], xy[2i+1]) in the view's
     * own coordinates; action as MotionEvent's (with the pointer index for POINTER_DOWN/UP).
     */
    public static void touch(View view, int action, float... xy) {
        int[] at = new int[2];
        // Events are dispatched at the root, so view coordinates are shifted by the view's place
        // in the window. For example, a view at (0, 200) turns (10, 10) into (10, 210).
        view.getLocationInWindow(at);
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = at[0] + xy[2 * i];
            coords[i].y = at[1] + xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Each event gets its own down time equal to its event time. Meta state, buttons, device
        // and flags are 0, and precision is 1.
        MotionEvent event = MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
        view.getRootView().dispatchTouchEvent(event);
        // The event goes back to the pool once dispatched.
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view as the screen shows it. */
    public static Bitmap screenshot(View view) {
        // The view must be laid out. A zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
