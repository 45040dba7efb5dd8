/*
 * Builds a grid adapter of typefaces. The typefaces are loaded once, in the constructor, from
 * every file listed under the fonts asset folder and in the order the asset listing returns. Each
 * cell renders its sample text in its own typeface. A tap sets that typeface on the EditText
 * passed in, so the input shows the chosen font at once. The typeface list and mActivity come from
 * BaseListAdapter; this class only fills the list and binds cells.
 */
package com.draveto.photoframe.collage.collage.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.draveto.photoframe.collage.R;
import com.draveto.photoframe.collage.collage.EditCollageActivity;
import com.draveto.photoframe.collage.gallery.BaseListAdapter;

import java.io.IOException;
import java.util.ArrayList;

/**
 * TextDialog's font grid: one cell per font file under assets/fonts, showing a sample in that
 * font; a tap sets the font on the text being edited.
 */
public class FontAdapter extends BaseListAdapter<Typeface> {
    private static final String FONT_FOLDER = "fonts";
    private EditText mEdtInput;

    public FontAdapter(EditCollageActivity editCollageActivity, EditText edtInput) {
        super(editCollageActivity, new ArrayList<Typeface>());
        this.mEdtInput = edtInput;
        try {
            // The catch covers the IOException from listing the folder; each name found is turned
            // into a typeface and appended to the base class's list.
            for (String name : mActivity.getAssets().list(FONT_FOLDER)) {
                mListDatas.add(Typeface.createFromAsset(mActivity.getAssets(), FONT_FOLDER + "/" + name));
            }
        } catch (IOException e) {
            // No font folder: the grid stays empty.
            e.printStackTrace();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_font_sample, parent, false);
        }
        // The click listener is set again on every bind, because a recycled cell would otherwise
        // still apply the typeface of the row it showed before.
        final Typeface typeface = getItem(position);
        TextView txtFont = (TextView) convertView.findViewById(R.id.txtFontSample);
        txtFont.setTypeface(typeface);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEdtInput.setTypeface(typeface);
            }
        });
        return convertView;
    }
}
