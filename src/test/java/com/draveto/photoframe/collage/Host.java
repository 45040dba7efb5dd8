package com.draveto.photoframe.collage;

import android.content.pm.ProviderInfo;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.io.File;

import standin.MakerServerStandIn;
import standin.MediaStoreStandIn;

import static org.robolectric.Shadows.shadowOf;

/** The host's part, shared by the start and the tests: the device's media store and the maker's server. */
public final class Host {

    private Host() {
    }

    /** Registers the media store stand-in over a folder of photos. */
    public static MediaStoreStandIn photos(File folder) {
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStoreStandIn.AUTHORITIES;
        MediaStoreStandIn provider = Robolectric.buildContentProvider(MediaStoreStandIn.class).create(info).get();
        provider.setRoot(folder);
        return provider;
    }

    /** Starts the maker's server stand-in on loopback over its data file. */
    public static void server() throws Exception {
        MakerServerStandIn.start(new File(System.getProperty("rootDir"), "stubs/server/apps.json"),
                new File(System.getProperty("standInKeyStore")), System.getProperty("standInPassword"));
    }

    /** Runs the main looper until the work that background threads hand back to it is done. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
