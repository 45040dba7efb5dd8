package com.draveto.photoframe.collage.collage;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.draveto.photoframe.collage.R;
import com.draveto.photoframe.collage.collage.object.LayerListOb;

import java.util.ArrayList;

/**
 * The layer list: one row per sprite, newest first. A tap selects the sprite, dragging a row
 * reorders the layers, and the row's delete button removes one.
 */
public class DSLVFragment extends Fragment {

    /**
     * The listener must be set through setmIDSLVFragment before any add, delete, tap or drag, as
     * each calls it.
     */
    public interface IDSLVFragment {
        void onChangeData(ArrayList<LayerListOb> mList);

        void onDeleteItem(String pId);

        void onItemClick(String pId);

        void onAddItem();
    }

    // Settings of the drag-sort list this stood on; kept, with no behaviour of their own.
    public int removeMode;
    public boolean removeEnabled;
    public int dragStartMode;
    public boolean sortEnabled;
    public boolean dragEnabled;

    /**
     * Index 0 is the top layer; the list is replaced by deleteItem, so hold no reference to it
     * across a delete.
     */
    public ArrayList<LayerListOb> mListItemLayer = new ArrayList<LayerListOb>();
    private EditCollageActivity mMainGame;
    private IDSLVFragment mIDSLVFragment;
    /**
     * Header rows shift ListView positions; every position from the list subtracts this before
     * indexing the layers.
     */
    private int mNumHeaders;
    private int mNumFooters;
    private LayerAdapter mAdapter = new LayerAdapter();
    private ListView mListView;
    // Row being dragged (adapter position), or -1.
    private int mDragPosition = -1;
    private boolean mDragging = false;
    private float mDownY;

    /**
     * Fields are set directly, so the list lives as long as this fragment object does.
     */
    public static DSLVFragment newInstance(EditCollageActivity editCollageActivity, int headers, int footers) {
        DSLVFragment fragment = new DSLVFragment();
        fragment.mMainGame = editCollageActivity;
        fragment.mNumHeaders = headers;
        fragment.mNumFooters = footers;
        return fragment;
    }

    /**
     * Must be called before addItem or any touch reaches the list.
     */
    public void setmIDSLVFragment(IDSLVFragment mIDSLVFragment) {
        this.mIDSLVFragment = mIDSLVFragment;
    }

    public ArrayList<LayerListOb> getmListItemLayer() {
        return mListItemLayer;
    }

    /**
     * The newest layer goes first, as it is drawn on top.
     */
    public void addItem(LayerListOb item) {
        mListItemLayer.add(0, item);
        mAdapter.notifyDataSetChanged();
        mIDSLVFragment.onAddItem();
    }

    /**
     * Removes the row and tells the listener. The list is replaced, not changed in place, so a
     * caller still looping over the old list is not disturbed.
     */
    public void deleteItem(String id) {
        // Only the first row with this id goes; the listener hears of the id even when none
        // matched.
        ArrayList<LayerListOb> list = new ArrayList<LayerListOb>(mListItemLayer);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(id)) {
                list.remove(i);
                break;
            }
        }
        mListItemLayer = list;
        mAdapter.notifyDataSetChanged();
        mIDSLVFragment.onDeleteItem(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layer_list, container, false);
        mListView = (ListView) view.findViewById(R.id.lvLayer);
        for (int i = 0; i < mNumHeaders; i++) {
            // Added before setAdapter and not selectable, so taps on them never reach the click
            // listener.
            mListView.addHeaderView(new View(mMainGame), null, false);
        }
        for (int i = 0; i < mNumFooters; i++) {
            mListView.addFooterView(new View(mMainGame), null, false);
        }
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition already accounts for the headers, so the item here is a layer.
                mIDSLVFragment.onItemClick(((LayerListOb) parent.getItemAtPosition(position)).getId());
            }
        });
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onDragTouch(event);
            }
        });
        return view;
    }

    /**
     * A row held and moved past the touch slop follows the finger: each row it passes over swaps
     * places with it. On release the new order goes to onChangeData.
     */
    private boolean onDragTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            // pointToPosition gives -1 off any row, which stays negative after the header shift
            // and blocks a drag.
            mDragPosition = mListView.pointToPosition((int) event.getX(), (int) event.getY()) - mNumHeaders;
            mDownY = event.getY();
            mDragging = false;
            // Not consumed, so the list still sees the press as a possible tap or scroll.
            return false;
        case MotionEvent.ACTION_MOVE:
            // Dragging needs both dragEnabled and sortEnabled set to true; both start false.
            if (!dragEnabled || !sortEnabled || mDragPosition < 0 || mDragPosition >= mListItemLayer.size()) {
                return false;
            }
            if (!mDragging) {
                if (Math.abs(event.getY() - mDownY) < ViewConfiguration.get(mMainGame).getScaledTouchSlop()) {
                    return false;
                }
                mDragging = true;
                // The list stops treating this touch as a tap or a scroll.
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                mListView.onTouchEvent(cancel);
                cancel.recycle();
            }
            // A footer or header under the finger falls outside 0..size-1 and is ignored.
            int target = mListView.pointToPosition((int) event.getX(), (int) event.getY()) - mNumHeaders;
            if (target >= 0 && target < mListItemLayer.size() && target != mDragPosition) {
                // Moves the dragged layer to the target slot; the rows in between shift by one.
                mListItemLayer.add(target, mListItemLayer.remove(mDragPosition));
                mDragPosition = target;
                mAdapter.notifyDataSetChanged();
            }
            // Consumed from here on, so the list neither scrolls nor clicks while a row moves.
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            mDragPosition = -1;
            if (mDragging) {
                mDragging = false;
                // Hands over the live list, not a copy, and only when a drag really happened; a
                // plain tap is left to the click listener.
                mIDSLVFragment.onChangeData(mListItemLayer);
                return true;
            }
            return false;
        }
        return false;
    }

    private class LayerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mListItemLayer.size();
        }

        @Override
        public LayerListOb getItem(int position) {
            return mListItemLayer.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they change whenever rows move.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mMainGame).inflate(R.layout.item_layer_list, parent, false);
            }
            final LayerListOb item = getItem(position);
            ((ImageView) convertView.findViewById(R.id.imgLayer)).setImageBitmap(item.getmBitmap());
            // Set on every bind, as recycled rows would otherwise delete the layer they showed
            // before.
            convertView.findViewById(R.id.btnDeleteLayer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteItem(item.getId());
                }
            });
            return convertView;
        }
    }
}
