/*
 * Runs the app's launcher activity under Robolectric and reports what it shows. The photos folder
 * comes from the photos system property, and a relative path is taken against rootDir. Host
 * registers that folder as the media store and starts the server. The launch intent picks the
 * activity class, and Host.settle lets background work post its results back. print then walks the
 * visible view tree, and the decor view is drawn into a bitmap written as start.png in buildDir.
 */
package com.draveto.photoframe.collage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.draveto.photoframe.collage.gallery.PhotoFolderModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import standin.MakerServerStandIn;


/**
 * The README's start, not a test: the host's part only. It registers the media store stand-in
 * over the folder given as -Dphotos, starts the maker's server stand-in, starts the manifest's
 * MAIN/LAUNCHER activity, lets it settle, prints what the screen shows and writes the window as
 * target/start.png.
 */
@RunWith(HostRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        File photos = new File(System.getProperty("photos"));
        Host.photos(photos.isAbsolute() ? photos : new File(System.getProperty("rootDir"), photos.getPath()));
        Host.server();
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns the activity whose manifest filter is MAIN/LAUNCHER,
        // and the class is loaded by name from it, so the start follows whatever the manifest
        // declares.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // settle idles the main looper about twenty times with short sleeps, so results handed
        // back by background loads are on screen before anything is printed.
        Host.settle();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        View decor = activity.getWindow().getDecorView();
        // The decor view has its size from the layout pass done by setup(); createBitmap throws
        // for a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("buildDir"), "start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== window written to " + png);
        MakerServerStandIn.stop();
    }

    /**
     * Depth-first over the tree; a view that is not VISIBLE is skipped along with all its
     * children.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Adapter views are read through their adapter items rather than their child views, so
        // rows that are not laid out still count.
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getCount(); i++) {
                Object item = list.getItemAtPosition(i);
                if (item instanceof PhotoFolderModel) {
                    PhotoFolderModel folder = (PhotoFolderModel) item;
                    System.out.println("folder: " + folder.name + " (" + folder.imageList.size() + ")");
                }
            }
            // A list of folders has already been printed line by line; any other adapter, such as
            // the photo grid, is reported only by its count.
            if (!(list.getItemAtPosition(0) instanceof PhotoFolderModel)) {
                System.out.println("grid: " + list.getCount() + " photos");
            }
            return;
        }
        // Empty texts are left out, so only labels with something to read are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
