package com.draveto.photoframe.collage;

import android.os.Environment;

import java.io.File;

/**
 * App constants: asset folders, where saved collages go, and ad unit ids.
 */
public class Config {
    // Asset folder prefixes, read as EFFECT + "grad1.png", GRID + "1.png", TIPS + "christmas_frame1.png".
    public static final String EFFECT = "effect/";
    /**
     * Each prefix ends in a slash, so a file name can be appended to it directly.
     */
    public static final String GRID = "grid/";
    public static final String TIPS = "tips/";

    // Saved collages go here; MyApplication creates the folder at start.
    public static final String PATH_MAIN = Environment.getExternalStorageDirectory() + File.separator
            + "PhotoFrameCollage" + File.separator;
    /**
     * File name prefix for saved collages; PATH_MAIN already ends in a separator, so a name can
     * follow it directly.
     */
    public static final String SAVE_NAME = "collage_";
    // Intent extra that carries the saved file's path to ShareImageActivity.
    public static final String MAIN_FILE = "MAIN_FILE";

    /**
     * Placeholder values that must be replaced with real IDs before the ad SDK is used.
     */
    public static final String adMobKey = "YOUR_ADMOB_BANNER_ID";
    public static final String ADMOB_FULL = "YOUR_ADMOB_INTERSTITIAL_ID";

    // Store link prefix; the package name completes it.
    public static final String linkShare = "market://details?id=";
}
