/*
 * Reads photo albums from the external image store through the content resolver. loadAlbum walks
 * every image row once and groups rows by bucket id into PhotoFolderModel entries in first-seen
 * order, counting the images in each. For each new bucket it calls loadImageFromAlbum, a second
 * query that lists that bucket's images with path and date taken, ordered by _id. The first row
 * met in a bucket supplies the album's cover id.
 */
package com.draveto.photoframe.collage.gallery;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

public class DataControl {
    private Context mContext;

    public DataControl(Context context) {
        this.mContext = context;
    }

    public ArrayList<PhotoFolderModel> loadAlbum() {
        ArrayList<PhotoFolderModel> albums = new ArrayList<>();
        String[] projection = new String[]{"_id", "bucket_id", "bucket_display_name"};
        Cursor cursor = this.mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        if (cursor != null) {
            // Runs parallel to albums: index i holds the bucket id of albums.get(i), which is how
            // the else branch finds the album to increment.
            ArrayList<Integer> bucketIds = new ArrayList<Integer>();
            while (cursor.moveToNext()) {
                PhotoFolderModel photoFolderModel = new PhotoFolderModel();
                photoFolderModel.id = cursor.getInt(cursor.getColumnIndex("bucket_id"));
                // contains and indexOf scan the whole list, so cost grows with rows times albums.
                if (!bucketIds.contains(Integer.valueOf(photoFolderModel.id))) {
                    photoFolderModel.name = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
                    photoFolderModel.coverid = cursor.getInt(cursor.getColumnIndex("_id"));
                    photoFolderModel.count = 1;
                    albums.add(photoFolderModel);
                    // One extra query runs per distinct bucket while the outer cursor is still
                    // open.
                    photoFolderModel.imageList = loadImageFromAlbum(photoFolderModel.id);
                    bucketIds.add(Integer.valueOf(photoFolderModel.id));
                } else {
                    // Example: rows in buckets 7, 9, 7 give bucketIds [7, 9]. The third row finds
                    // index 0 and raises album 7's count to 2.
                    albums.get(bucketIds.indexOf(Integer.valueOf(photoFolderModel.id))).count++;
                }
            }
            cursor.close();
        }
        return albums;
    }

    public ArrayList<PhotoItemModel> loadImageFromAlbum(int bucketId) {
        ArrayList<PhotoItemModel> images = new ArrayList<>();
        String[] projection = new String[]{"datetaken", "_data", "_id"};
        String selection = "bucket_id=" + bucketId;
        // The selection is built by appending the int bucket id, and rows come back sorted by _id
        // ascending.
        Cursor cursor = MediaStore.Images.Media.query(this.mContext.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, "_id");
        int columnIndex = cursor.getColumnIndex("_id");
        int count = cursor.getCount();
        images.clear();
        for (int position = 0; position < count; position++) {
            cursor.moveToPosition(position);
            int imageId = cursor.getInt(columnIndex);
            // These lookups repeat for every row but return the same column index each time.
            int dataColumn = cursor.getColumnIndex("_data");
            int dateColumn = cursor.getColumnIndex("datetaken");
            PhotoItemModel photoItemModel = new PhotoItemModel();
            photoItemModel.id = imageId;
            photoItemModel.photoAbsolutePath = cursor.getString(dataColumn);
            photoItemModel.photoDate = cursor.getLong(dateColumn);
            images.add(photoItemModel);
        }
        cursor.close();
        return images;
    }
}
