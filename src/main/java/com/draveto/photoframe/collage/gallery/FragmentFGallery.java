/*
 * Shows one album's photos as a three-column grid, newest first, and passes a tapped photo to
 * GalleryActivity.addSelectImageView. The list is sorted in place when the view is created, so the
 * caller's list is reordered too. Grid positions index into that sorted order.
 */
package com.draveto.photoframe.collage.gallery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.draveto.photoframe.collage.R;
import com.draveto.photoframe.collage.UtilsApp;

import dev.huy.android.baselib.myconfig.ConfigScreen;
import dev.huy.android.baselib.mylog.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FragmentFGallery extends Fragment implements View.OnClickListener {
    private ImageAdapter mAdapter;
    private GalleryActivity mGalleryActivity;
    /**
     * The empty default is what a fragment recreated by the system shows, since only newInstance
     * sets a real list.
     */
    private ArrayList<PhotoItemModel> mList = new ArrayList<PhotoItemModel>();
    private GridView gridView;

    // Orders photos newest first
    public class CustomTime implements Comparator<PhotoItemModel> {
        /**
         * Long.compare avoids the overflow that subtracting two long dates into an int result
         * could cause.
         */
        public int compare(PhotoItemModel photoItemModel, PhotoItemModel photoItemModel2) {
            // Arguments swapped for descending order.
            return Long.compare(photoItemModel2.getPhotoDate(), photoItemModel.getPhotoDate());
        }
    }

    /**
     * Fields are set directly, not through a Bundle, so a fragment recreated by the system takes
     * its activity when its view is made and starts with an empty list.
     */
    public static final FragmentFGallery newInstance(GalleryActivity galleryActivity, ArrayList<PhotoItemModel> arrayList) {
        FragmentFGallery fragmentFGallery = new FragmentFGallery();
        fragmentFGallery.mGalleryActivity = galleryActivity;
        fragmentFGallery.mList = arrayList;
        return fragmentFGallery;
    }

    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Fallback for when newInstance did not set the activity. The cast throws if the host is
        // not a GalleryActivity.
        if (this.mGalleryActivity == null)
            this.mGalleryActivity = (GalleryActivity) getActivity();
        View view = View.inflate(this.mGalleryActivity, R.layout.fragment_image, null);
        Collections.sort(this.mList, new CustomTime());
        // Example: SCREENWIDTH 1080 gives 1080/4*3 = 810. If UtilsApp.dp returns 15, itemWidth =
        // (810 - 60)/3 = 250. Integer division truncates at each step.
        int mainWidth = ConfigScreen.SCREENWIDTH / 4 * 3;
        int itemWidth = (mainWidth - (UtilsApp.dp(getActivity(), 5.0f) * 4)) / 3;
        Log.e("ABC", "itemWidth = " + itemWidth + ", withmain = " + mainWidth);
        this.mAdapter = new ImageAdapter(this.mGalleryActivity, this.mList, itemWidth);
        this.gridView = (GridView) view.findViewById(R.id.gridView);
        this.gridView.setNumColumns(3);
        this.gridView.setColumnWidth(itemWidth);
        this.gridView.setAdapter(this.mAdapter);
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
                // position maps back to the right photo because the adapter was given this same
                // list, already sorted above.
                FragmentFGallery.this.mGalleryActivity.addSelectImageView(FragmentFGallery.this.mList.get(position));
            }
        });
        return view;
    }

    public void onClick(View view) {
    }
}
