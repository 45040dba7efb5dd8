package com.draveto.photoframe.collage;

import android.app.Application;

import com.draveto.photoframe.collage.gallery.PhotoItemModel;

import java.io.File;
import java.util.ArrayList;

/**
 * Holds the photos picked in the gallery for the editor.
 */
public class MyApplication extends Application {
    /**
     * getmListPhoto hands out this same list, so changes made through it are seen by every later
     * reader.
     */
    private ArrayList<PhotoItemModel> mListPhoto = new ArrayList<PhotoItemModel>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Saving writes its file straight into this folder, so it must exist.
        new File(Config.PATH_MAIN).mkdirs();
    }

    public ArrayList<PhotoItemModel> getmListPhoto() {
        return mListPhoto;
    }

    /**
     * Replaces the reference rather than copying, so callers share the list they pass in.
     */
    public void setmListPhotoSelected(ArrayList<PhotoItemModel> mListPhoto) {
        this.mListPhoto = mListPhoto;
    }
}
