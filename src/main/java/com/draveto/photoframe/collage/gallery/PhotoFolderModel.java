/*
 * Holds one photo album: its id, display name, path and the list of photo items.
 */
package com.draveto.photoframe.collage.gallery;

import java.util.ArrayList;

public class PhotoFolderModel {
    public int id = 0;
    public String name;
    int coverid = 0;
    int count = 0;
    public String absolutePath;
    public ArrayList<PhotoItemModel> imageList;

    public PhotoFolderModel() {
    }
}
