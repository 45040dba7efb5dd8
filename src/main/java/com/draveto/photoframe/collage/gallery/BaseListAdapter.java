/*
 * Base for list adapters that holds the activity and an ArrayList of items, leaving getView to
 * subclasses. getCount reports 0 for a null list, getItem indexes the list directly, and every
 * item id is 0.
 */
package com.draveto.photoframe.collage.gallery;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Activity mActivity;
    protected ArrayList<T> mListDatas;

    public BaseListAdapter(Activity activity, ArrayList<T> arrayList) {
        this.mActivity = activity;
        this.mListDatas = arrayList;
    }

    public int getCount() {
        return this.mListDatas != null ? this.mListDatas.size() : 0;
    }

    public T getItem(int i) {
        return this.mListDatas.get(i);
    }

    public long getItemId(int i) {
        return 0;
    }
}
