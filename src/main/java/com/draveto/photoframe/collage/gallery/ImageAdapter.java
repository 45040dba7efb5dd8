/*
 * Binds gallery photos to square grid cells. Each picture is loaded from its file path by
 * Universal Image Loader's shared ImageLoader singleton, which loads in the background. That
 * loader has to be initialised before the first cell binds. The item list and mActivity come from
 * BaseListAdapter.
 */
package com.draveto.photoframe.collage.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.draveto.photoframe.collage.R;

import java.util.ArrayList;

/**
 * The photo grid of FragmentFGallery: square cells of mItemWidth.
 */
public class ImageAdapter extends BaseListAdapter<PhotoItemModel> {
    private int mItemWidth;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public ImageAdapter(GalleryActivity galleryActivity, ArrayList<PhotoItemModel> arrayList, int itemWidth) {
        super(galleryActivity, arrayList);
        this.mItemWidth = itemWidth;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_gallery_image, parent, false);
            // The square size is applied only when a cell is inflated; recycled cells keep it.
            // Inflating with the parent supplies the layout params resized here.
            convertView.getLayoutParams().width = mItemWidth;
            convertView.getLayoutParams().height = mItemWidth;
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.imgGalleryItem);
        // The loader takes a URI, so the absolute path is prefixed with the file scheme.
        imageLoader.displayImage("file:///" + getItem(position).photoAbsolutePath, image);
        return convertView;
    }
}
