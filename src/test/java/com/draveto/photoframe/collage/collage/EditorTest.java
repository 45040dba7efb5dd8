/*
 * Checks that the collage editor draws the album's photos. It builds an album in a temporary
 * folder, launches the gallery and opens the editor through Host.editor with 2. It then takes a
 * screenshot of the editor's decor view and saves it as editor.png in the directory named by the
 * buildDir system property. Finally it looks for pure blue and pure green pixels in the
 * screenshot.
 */
package com.draveto.photoframe.collage.collage;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.draveto.photoframe.collage.Host;
import com.draveto.photoframe.collage.HostRunner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertTrue;

@RunWith(HostRunner.class)
public class EditorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Samples only even x and even y, a quarter of the pixels, so a colour patch is only sure to
     * be found if it is at least two pixels wide and high. Returns true on the first exact ARGB
     * match.
     */
    private static boolean shows(Bitmap bitmap, int color) {
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                if (bitmap.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void opensWithEachPhotoInItsCell() throws Exception {
        Host.album(folder.getRoot());
        EditCollageActivity editor = Host.editor(Host.launch(), 2);
        Bitmap screen = Host.screenshot(editor.getWindow().getDecorView());
        try (FileOutputStream out = new FileOutputStream(new File(System.getProperty("buildDir"), "editor.png"))) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(shows(screen, Color.BLUE));
        assertTrue(shows(screen, Color.GREEN));
    }
}
