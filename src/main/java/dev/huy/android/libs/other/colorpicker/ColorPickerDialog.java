/*
 * Builds an AlertDialog in code: a colour preview above four labelled seek bars for alpha, red,
 * green and blue. Each bar runs from 0 to 255 and starts at the matching channel of the initial
 * colour. Every slider change rebuilds mColor from all four bars and repaints the preview. Only
 * the OK button passes mColor on, and only if a listener is set; Cancel just closes.
 */
package dev.huy.android.libs.other.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import dev.huy.android.libs.other.material.util.Utils;

/**
 * Picks a colour with alpha, red, green and blue sliders over a preview, starting from the given
 * colour. OK reports the colour; Cancel reports nothing.
 */
public class ColorPickerDialog extends AlertDialog implements SeekBar.OnSeekBarChangeListener {

	public interface OnColorChangedListener {
		void onColorChanged(int color);
	}

	int mColor;
	OnColorChangedListener mListener;
	View mPreview;
	LinearLayout mAlphaRow;
	SeekBar[] mBars = new SeekBar[4];

	public ColorPickerDialog(Context context, int initialColor) {
		super(context);
		mColor = initialColor;
		// 16 dp in pixels is the one unit used for the padding, the preview height (three times)
		// and the label width (twice).
		int pad = Utils.dpToPx(16, context.getResources());
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(pad, pad, pad, pad);
		mPreview = new View(context);
		mPreview.setBackgroundColor(mColor);
		root.addView(mPreview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pad * 3));
		String[] names = { "A", "R", "G", "B" };
		int[] values = { Color.alpha(mColor), Color.red(mColor), Color.green(mColor), Color.blue(mColor) };
		for (int i = 0; i < 4; i++) {
			LinearLayout row = new LinearLayout(context);
			TextView label = new TextView(context);
			label.setText(names[i]);
			row.addView(label, new LinearLayout.LayoutParams(pad * 2, LinearLayout.LayoutParams.WRAP_CONTENT));
			mBars[i] = new SeekBar(context);
			mBars[i].setMax(255);
			mBars[i].setProgress(values[i]);
			// The listener is attached after setProgress, so building the bars fires no
			// onProgressChanged; such a call would read bars not yet created.
			mBars[i].setOnSeekBarChangeListener(this);
			row.addView(mBars[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			root.addView(row);
			// Row 0 is the alpha row, kept so setAlphaSliderVisible can hide it.
			if (i == 0) {
				mAlphaRow = row;
			}
		}
		setView(root);
		setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (mListener != null) {
					mListener.onColorChanged(mColor);
				}
			}
		});
		// A null listener makes Cancel simply close the dialog.
		setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
	}

	public void setAlphaSliderVisible(boolean visible) {
		// Hiding only hides the row: the alpha bar keeps its value, so the initial colour's alpha
		// stays in every result.
		mAlphaRow.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setOnColorChangedListener(OnColorChangedListener listener) {
		mListener = listener;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// All four bars are read, not just the moved one; bars at 255, 255, 0, 0 give opaque red,
		// 0xFFFF0000.
		mColor = Color.argb(mBars[0].getProgress(), mBars[1].getProgress(), mBars[2].getProgress(),
				mBars[3].getProgress());
		mPreview.setBackgroundColor(mColor);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
