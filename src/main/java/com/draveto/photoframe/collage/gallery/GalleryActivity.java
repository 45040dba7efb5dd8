/*
 * Lets the user browse device photos by folder and pick up to nine of them into a selection list
 * held by the application object, then opens the collage editor. onCreate loads albums through
 * DataControl, sorts them by name and puts a combined "All Photos" entry first. It then hands the
 * list to show(), which fills the narrow folder column and places a FragmentFGallery grid in the
 * container. Tapping a folder swaps the grid for that folder's images. Picks go through the public
 * addSelectImageView, which adds a removable thumbnail to a horizontal strip and updates the
 * shared list and the "n/9" counter through setListApplication.
 */
package com.draveto.photoframe.collage.gallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.draveto.photoframe.collage.MyApplication;
import com.draveto.photoframe.collage.R;
import com.draveto.photoframe.collage.UtilsApp;
import com.draveto.photoframe.collage.collage.EditCollageActivity;
import com.draveto.photoframe.collage.libs.AndroidAppCompatActivity;

import dev.huy.android.baselib.myconfig.ConfigScreen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class GalleryActivity extends AndroidAppCompatActivity implements View.OnClickListener {
    private ArrayList<PhotoFolderModel> mListFolderModels = new ArrayList<PhotoFolderModel>();
    private LinearLayout llForder, llPhoto;
    private ListView lstForder;
    private TextView tvPhotoName, tvCount;
    /**
     * Action codes passed to setListApplication to choose between adding to and removing from the
     * shared selection.
     */
    public static int KEY_ADD = 0;
    public int KEY_REMOVE = 1;
    private FragmentFGallery mFragmentFGallery;
    private ListForderAdapter mAdapter;
    /**
     * Index of the folder whose grid is shown; it starts at 0, which is the "All Photos" entry
     * that show() displays first.
     */
    private int currentPosition;
    public MyApplication mApplication;
    private LinearLayout llNext;
    private LinearLayout llListImgSelect;
    private HorizontalScrollView hzMoveEnd;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions defaultOptions = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ConfigScreen.ini(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galery_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarGallery);
        toolbar.setTitle("Select photo");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_left_white_24dp);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onBackPressed();
                return false;
            }
        });
        setSupportActionBar(toolbar);
        llListImgSelect = (LinearLayout) findViewById(R.id.llListImgSelect);
        llNext = (LinearLayout) findViewById(R.id.llNext);
        llNext.setOnClickListener(this);
        hzMoveEnd = (HorizontalScrollView) findViewById(R.id.hzMoveEnd);
        tvCount = (TextView) findViewById(R.id.tvCount);
        mApplication = (MyApplication) getApplicationContext();
        lstForder = (ListView) findViewById(R.id.lstForder);
        tvPhotoName = (TextView) findViewById(R.id.tvPhotoName);
        llForder = (LinearLayout) findViewById(R.id.llForder);
        llPhoto = (LinearLayout) findViewById(R.id.llPhoto);
        // The folder column takes a quarter of the screen width and the photo area takes three
        // quarters, e.g. 1080 px gives 270 and 810.
        llForder.getLayoutParams().width = ConfigScreen.SCREENWIDTH / 4;
        llPhoto.getLayoutParams().width = (ConfigScreen.SCREENWIDTH / 4) * 3;
        DataControl dataControl = new DataControl(this);
        ArrayList<PhotoFolderModel> mAlbumList = dataControl.loadAlbum();
        // Sorting happens before "All Photos" is inserted, so the combined entry stays at index 0
        // whatever the album names are.
        Collections.sort(mAlbumList, new CustomName());
        PhotoFolderModel mPhotoFolderModel = new PhotoFolderModel();
        mPhotoFolderModel.name = "All Photos";
        // The combined list concatenates the sorted albums' images in album order.
        mPhotoFolderModel.imageList = allPhoto(mAlbumList);
        mListFolderModels.add(mPhotoFolderModel);
        for (PhotoFolderModel mAlbum : mAlbumList) {
            mListFolderModels.add(mAlbum);
        }
        // show() runs before the display options below are built, so the adapter's constructor
        // makes the first imageLoader.init call.
        show(mListFolderModels);
        // Clears any selection left from an earlier visit so the count starts from zero; tvCount
        // text is only refreshed on the next add or remove.
        mApplication.getmListPhoto().clear();
        // Missing or failed images show the nophotos drawable; results are cached in memory and on
        // disk, EXIF orientation is applied, and RGB_565 uses 2 bytes per pixel instead of
        // ARGB_8888's 4.
        defaultOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.nophotos)
                .showImageOnFail(R.drawable.nophotos).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                this).defaultDisplayImageOptions(defaultOptions).build();
        imageLoader.init(config);
    }

    /**
     * Flattens every folder's imageList into one new list; a folder whose imageList is null makes
     * the enhanced for loop throw a NullPointerException.
     */
    private ArrayList<PhotoItemModel> allPhoto(ArrayList<PhotoFolderModel> mListImageNear) {
        ArrayList<PhotoItemModel> mListImageModelTmp = new ArrayList<PhotoItemModel>();
        for (PhotoFolderModel foder : mListImageNear) {
            for (PhotoItemModel img : foder.imageList) {
                mListImageModelTmp.add(img);
            }
        }
        return mListImageModelTmp;
    }


    public void addSelectImageView(final PhotoItemModel item) {
        // The check happens before adding, so a list of 8 may grow to 9 and a list of 9 only shows
        // the toast.
        if (mApplication.getmListPhoto().size() < 9) {
            // Thumbnail side is 15% of screen height, truncated by integer division first: 1920 /
            // 100 = 19, then 19 * 15 = 285 px.
            final int height = (ConfigScreen.SCREENHEIGHT / 100) * 15;
            final View vItem = View.inflate(GalleryActivity.this, R.layout.item_over, null);
            ImageView image = (ImageView) vItem.findViewById(R.id.image);
            image.getLayoutParams().width = height;
            image.getLayoutParams().height = height;
            imageLoader.displayImage("file:///" + item.photoAbsolutePath,
                    image, defaultOptions);
            llListImgSelect.addView(vItem);
            llListImgSelect.invalidate();
            // The scroll is delayed so that the newly added child has been laid out before the
            // strip scrolls to its right end.
            hzMoveEnd.postDelayed(new Runnable() {
                public void run() {
                    hzMoveEnd.fullScroll(View.FOCUS_RIGHT);
                }
            }, 100);
            ImageView item_select_over = (ImageView) vItem.findViewById(R.id.item_select_over);
            // The remove badge is pinned to the right edge of the thumbnail and sized to a third
            // of it, e.g. 285 / 3 = 95 px.
            RelativeLayout.LayoutParams lay = (RelativeLayout.LayoutParams) item_select_over.getLayoutParams();
            lay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
                    RelativeLayout.TRUE);
            lay.width = lay.height = height / 3;
            item_select_over.setLayoutParams(lay);
            item_select_over.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The view removal is queued on the scroll view's message queue, while the
                    // list removal below runs at once, so the counter updates before the thumbnail
                    // disappears.
                    hzMoveEnd.post(new Runnable() {
                        public void run() {
                            llListImgSelect.removeView(vItem);
                            llListImgSelect.invalidate();
                        }
                    });
                    setListApplication(item, KEY_REMOVE);
                }
            });
            // Each successful add appends one list entry, so picking the same photo twice gives
            // two entries, and each badge tap removes one of them.
            setListApplication(item, KEY_ADD);
        } else {
            UtilsApp.showToast(this, "Max 9 Images");
        }
    }

    /**
     * Any key other than KEY_ADD or KEY_REMOVE leaves the list unchanged but still refreshes the
     * counter text.
     */
    public void setListApplication(PhotoItemModel item, int key) {
        if (key == KEY_ADD) {
            mApplication.getmListPhoto().add(item);
        } else {
            if (key == KEY_REMOVE) {
                mApplication.getmListPhoto().remove(item);
            }
        }
        tvCount.setText(mApplication.getmListPhoto().size() + "/9");
    }

    /**
     * Reloads albums through a fresh DataControl without sorting, so the first "All Photos" grid
     * follows loadAlbum's order, whereas reselecting row 0 later uses the name-sorted list held by
     * the adapter.
     */
    private ArrayList<PhotoItemModel> initDatatoGridView() {
        ArrayList<PhotoItemModel> mListPhotoItemModels = new ArrayList<PhotoItemModel>();
        mListPhotoItemModels.clear();
        DataControl dataControl = new DataControl(this);
        for (PhotoFolderModel album : dataControl.loadAlbum()) {
            for (PhotoItemModel img : album.imageList) {
                mListPhotoItemModels.add(img);
            }
        }
        return mListPhotoItemModels;
    }

    protected void show(ArrayList<PhotoFolderModel> mListImageNear) {
        // A null or empty folder list leaves the folder column and the container empty and sets no
        // click listener.
        if (mListImageNear != null && mListImageNear.size() > 0) {
            mAdapter = new ListForderAdapter(this,
                    mListImageNear);
            lstForder.setCacheColorHint(0);
            lstForder.setAdapter(mAdapter);
            tvPhotoName.setText("All Photos");
            mFragmentFGallery = FragmentFGallery.newInstance(this,
                    initDatatoGridView());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, mFragmentFGallery).commit();
            lstForder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View v,
                                        int position, long arg3) {
                    // Tapping the folder already shown does nothing, so its grid fragment is not
                    // rebuilt.
                    if (position != currentPosition) {
                        currentPosition = position;
                        mFragmentFGallery = FragmentFGallery.newInstance(
                                GalleryActivity.this,
                                mAdapter.getItem(currentPosition).imageList);
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.container,
                                        mFragmentFGallery).commit();
                        tvPhotoName.setText(mAdapter.getItem(currentPosition).name);
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void nextMainGame() {
        Intent intent = new Intent(GalleryActivity.this,
                EditCollageActivity.class);
        startActivity(intent);
    }

    /**
     * Builds one row per folder: a quarter-width square cover image and the folder name, with the
     * cover cropped to a centred square once it loads.
     */
    private class ListForderAdapter extends BaseListAdapter<PhotoFolderModel> {
        private ArrayList<PhotoFolderModel> mListFolderModels = new ArrayList<PhotoFolderModel>();
        private LayoutInflater inflater = null;
        private DisplayImageOptions defaultOptions = null;
        private ImageLoader imageLoader = ImageLoader.getInstance();

        public ListForderAdapter(Activity context,
                                 ArrayList<PhotoFolderModel> mListFolderModels) {
            super(context, mListFolderModels);
            this.mListFolderModels = mListFolderModels;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            defaultOptions = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.mipmap.no_image)
                    .showImageOnFail(R.mipmap.no_image).cacheInMemory(true)
                    .cacheOnDisk(true).considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                    context).defaultDisplayImageOptions(defaultOptions).build();
            imageLoader.init(config);
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call instead of reusing convertView, so each row gets
            // fresh views and its own loading listener.
            final ViewHolderForder holder = new ViewHolderForder();
            convertView = inflater.inflate(R.layout.item_forder, null);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.img_viewfd);
            holder.imfTmp = (ImageView) convertView.findViewById(R.id.imfTmp);
            holder.name = (TextView) convertView.findViewById(R.id.txt_info);
            holder.image.getLayoutParams().height = ConfigScreen.SCREENWIDTH / 4;
            holder.image.getLayoutParams().width = ConfigScreen.SCREENWIDTH / 4;
            holder.imfTmp.getLayoutParams().height = ConfigScreen.SCREENWIDTH / 4;
            holder.imfTmp.getLayoutParams().width = ConfigScreen.SCREENWIDTH / 4;
            PhotoFolderModel mImageNear = mListFolderModels.get(position);
            holder.name.setText(mImageNear.name);
            ImageLoadingListener animateFirstListener = new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view,
                                            FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view,
                                              Bitmap loadedImage) {
                    // Crop the loaded image to a centered square
                    Bitmap imageRounded = null;
                    // Landscape images are cut horizontally: 400x300 gives x = (400-300)/2 = 50
                    // and a 300x300 square. Portrait and square images take the else branch:
                    // 300x500 gives y = 100, and a square gives offset 0.
                    if (loadedImage.getWidth() > loadedImage.getHeight()) {
                        imageRounded = Bitmap
                                .createBitmap(
                                        loadedImage,
                                        (loadedImage.getWidth() - loadedImage
                                                .getHeight()) / 2,
                                        0,
                                        loadedImage.getHeight(),
                                        loadedImage.getHeight());
                    } else {
                        imageRounded = Bitmap
                                .createBitmap(
                                        loadedImage,
                                        0,
                                        (loadedImage.getHeight() - loadedImage
                                                .getWidth()) / 2,
                                        loadedImage.getWidth(),
                                        loadedImage.getWidth());
                    }
                    holder.image.setImageBitmap(imageRounded);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            };
            // The cover is the folder's last image; a null or empty imageList shows the no_image
            // placeholder instead.
            if (mImageNear.imageList != null && mImageNear.imageList.size() > 0) {
                String path = "file:///"
                        + mImageNear.imageList.get(
                        mImageNear.imageList.size() - 1).photoAbsolutePath;
                imageLoader.displayImage(path, holder.image,
                        animateFirstListener);
            } else {
                holder.image.setImageResource(R.mipmap.no_image);
            }
            convertView.setTag(holder);
            return convertView;
        }
    }

    /**
     * Orders albums by String.compareTo, which is case-sensitive by UTF-16 code unit, so "Zoo"
     * sorts before "apple"; a null name throws a NullPointerException.
     */
    public class CustomName implements Comparator<PhotoFolderModel> {
        public int compare(PhotoFolderModel mAlbum1, PhotoFolderModel mAlbum2) {
            return mAlbum1.name.compareTo(mAlbum2.name);
        }
    }

    private class ViewHolderForder {
        ImageView image, imfTmp;
        TextView name;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The support action bar owns the toolbar: its navigation arrow arrives here as home.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Only the Next button is handled. The started intent carries no extras, so the selection
     * stays in the application's list, and an empty selection shows a toast instead of leaving.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llNext:
                if (mApplication.getmListPhoto().size() > 0) {
                    nextMainGame();
                } else {
                    UtilsApp.showToast(this, "Please select 1 or multiple photos");
                }
                break;
        }
    }
}
