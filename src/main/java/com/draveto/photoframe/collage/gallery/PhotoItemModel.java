package com.draveto.photoframe.collage.gallery;

/**
 * One photo of the media store: its id, file path and the date it was taken.
 */
public class PhotoItemModel {
    /**
     * Fields are public and filled directly; id and the date start at 0.
     */
    public int id = 0;
    public String photoAbsolutePath;
    public long photoDate = 0;

    public PhotoItemModel() {
    }

    public long getPhotoDate() {
        return photoDate;
    }
}
