/*
 * Checks ShareImageActivity from start to back. A magenta PNG is written where the editor saves
 * its output, and the activity is started with that path. The test then reads the bitmap the
 * activity shows, the share chooser it starts, and whether the back button finishes it.
 */
package com.draveto.photoframe.collage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class ShareImageActivityTest {

    @Test
    public void showsTheSavedImageAndSharesIt() throws Exception {
        File saved = new File(Config.PATH_MAIN, Config.SAVE_NAME + "1.png");
        Bitmap square = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(saved)) {
            square.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // As EditCollageActivity.startShareActivity starts it after a save.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareImageActivity.class);
        intent.putExtra(Config.MAIN_FILE, saved.getPath());
        Activity share = Robolectric.buildActivity(ShareImageActivity.class, intent).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.imgShare)).getDrawable()).getBitmap();
        // This reads the bitmap held by the ImageView's drawable, not the screen; the square is
        // one colour, so its centre shows that the saved file is the picture shown.
        assertEquals(Color.MAGENTA, shown.getPixel(32, 32));

        share.findViewById(R.id.btnShareImage).performClick();
        // Robolectric records started intents without running them; the chooser carries the real
        // send intent in EXTRA_INTENT.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared stream must be the file URI of exactly the saved picture.
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));

        share.findViewById(R.id.btnShareBack).performClick();
        // isFinishing turns true once finish() is called, so the back button closes the screen
        // instead of opening another.
        assertTrue(share.isFinishing());
    }
}
