/*
 * A full-screen dialog where the user types text and styles it with two color pickers, a size
 * counter, bold and italic buttons, alignment buttons and a font grid. Every button goes to one
 * click handler, and every change is applied straight to the shared EditText. On apply, that
 * EditText is drawn into a bitmap and handed to the ItfBitmap listener. The soft keyboard is
 * forced open when the dialog is built, and the close and apply branches hide it again.
 */
package com.draveto.photoframe.collage.collage.dialog;

import android.app.Dialog;
import android.app.Service;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draveto.photoframe.collage.R;
import com.draveto.photoframe.collage.collage.EditCollageActivity;
import com.draveto.photoframe.collage.collage.adapter.FontAdapter;
import com.draveto.photoframe.collage.collage.maininterface.ItfBitmap;

import dev.huy.android.baselib.myconfig.ConfigScreen;
import dev.huy.android.libs.other.colorpicker.simple.LineColorPicker;
import dev.huy.android.libs.other.colorpicker.simple.OnColorChangedListener;
import dev.huy.android.libs.utils.UtilLib;

public class TextDialog extends Dialog implements View.OnClickListener {

	/**
	 * One eighth of the screen width, read when the dialog is built; for example, 1080 gives 135
	 * px. It sets the side of each square style and alignment button and the height of the up
	 * button.
	 */
	private int pW = ConfigScreen.SCREENWIDTH / 8;
	private EditCollageActivity mMainGame;
	private EditText edtInput;
	private TextView txtSize, textView1;
	private InputMethodManager imm;
	/**
	 * The current text size, passed to setTextSize(float), which uses scaled pixels; btnUp and
	 * btnDown change it by one.
	 */
	private int size = 24;
	private ItfBitmap mIBitmap;
	/**
	 * Hex strings parsed in the constructor into the first picker's swatches, in this order.
	 */
	private String[] pallete = { "#b8c847", "#67bb43", "#41b691", "#4182b6", "#ffffff",
			"#4149b6", "#7641b6", "#b741a7", "#c54657", "#d1694a", "#000000",

	};
	private LineColorPicker colorPicker, colorPicker2;
	private GridView gridView;

	public TextDialog(final EditCollageActivity context, ItfBitmap iBitmap) {
		super(context, R.style.CustomProgressDialog);
		this.mIBitmap = iBitmap;
		this.mMainGame = context;
		// Android requires the title feature to be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_inputtext);
		// Stretches the dialog window to fill the screen in both directions.
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		textView1 = (TextView) findViewById(R.id.textView1);
		textView1.setOnClickListener(this);
		txtSize = (TextView) findViewById(R.id.txtSize);
		((Button) findViewById(R.id.btnApply)).setOnClickListener(this);
		((Button) findViewById(R.id.btnNo)).setOnClickListener(this);
		Button buttonUp = ((Button) findViewById(R.id.btnUp));
		buttonUp.setOnClickListener(this);
		buttonUp.getLayoutParams().height = pW;
		((Button) findViewById(R.id.btnDown)).setOnClickListener(this);
		buttonUp.getLayoutParams().height = pW;
		colorPicker = (LineColorPicker) findViewById(R.id.colorPicker);
		colorPicker2 = (LineColorPicker) findViewById(R.id.colorPicke2);

		int[] colors = new int[pallete.length];
		for (int i = 0; i < colors.length; i++) {
			// Color.parseColor throws IllegalArgumentException if a string is malformed.
			colors[i] = Color.parseColor(pallete[i]);
		}
		colorPicker.setColors(colors);

		// The second picker gets its colors from UtilLib.generateColors, called with blue, red and
		// a count of 50.
		int[] mGradient = UtilLib.generateColors(Color.BLUE, Color.RED, 50);
		colorPicker2.setColors(mGradient);
		// Each picker gets its own listener, but both only recolor edtInput, so the last pick from
		// either picker wins.
		colorPicker2.setOnColorChangedListener(mChangedListener());
		colorPicker.setOnColorChangedListener(mChangedListener());

		RelativeLayout btnB = (RelativeLayout) findViewById(R.id.btnB);
		btnB.setOnClickListener(this);
		// Layout params are changed before the first layout pass, so these square sizes apply when
		// the dialog is first shown.
		btnB.getLayoutParams().width = pW;
		btnB.getLayoutParams().height = pW;

		RelativeLayout btnI = (RelativeLayout) findViewById(R.id.btnI);
		btnI.setOnClickListener(this);
		btnI.getLayoutParams().width = pW;
		btnI.getLayoutParams().height = pW;

		RelativeLayout btnBI = (RelativeLayout) findViewById(R.id.btnBI);
		btnBI.setOnClickListener(this);
		btnBI.getLayoutParams().width = pW;
		btnBI.getLayoutParams().height = pW;

		RelativeLayout btnN = (RelativeLayout) findViewById(R.id.btnN);
		btnN.setOnClickListener(this);
		btnN.getLayoutParams().width = pW;
		btnN.getLayoutParams().height = pW;

		RelativeLayout btnLe = (RelativeLayout) findViewById(R.id.btnLe);
		btnLe.setOnClickListener(this);
		btnLe.getLayoutParams().width = pW;
		btnLe.getLayoutParams().height = pW;

		RelativeLayout btnCe = (RelativeLayout) findViewById(R.id.btnCe);
		btnCe.setOnClickListener(this);
		btnCe.getLayoutParams().width = pW;
		btnCe.getLayoutParams().height = pW;

		RelativeLayout btnRi = (RelativeLayout) findViewById(R.id.btnRi);
		btnRi.setOnClickListener(this);
		btnRi.getLayoutParams().width = pW;
		btnRi.getLayoutParams().height = pW;

		edtInput = (EditText) findViewById(R.id.edtInput);
		edtInput.setTextSize(size);
		imm = (InputMethodManager) mMainGame
				.getSystemService(Service.INPUT_METHOD_SERVICE);
		// The keyboard is forced open here, so the btnNo, textView1 and btnApply branches hide it
		// with the clicked view's window token.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		edtInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence ss, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable edit) {

			}
		});
		gridView = (GridView) findViewById(R.id.gridView);
		// The adapter gets the same EditText, so the font grid acts on the text being edited.
		gridView.setAdapter(new FontAdapter(context, edtInput));
	}

	private OnColorChangedListener mChangedListener() {
		return new OnColorChangedListener() {

			@Override
			public void onColorChanged(int c) {

				edtInput.setTextColor(c);
			}
		};
	}

	/**
	 * Renders the EditText, as it currently looks, into a new ARGB_8888 bitmap of its current
	 * width and height, then passes the bitmap to mIBitmap. It must run while the view is laid
	 * out, because createBitmap throws IllegalArgumentException for a zero width or height.
	 */
	public void onApply() {
		// For empty text, no bitmap is made and the listener is not called; onClick still
		// dismisses the dialog.
		if (edtInput.getText().toString().length() == 0) {
		} else {
			// Background, cursor, selection and composing text are cleared first so that they do
			// not show up in the captured bitmap.
			edtInput.setBackgroundColor(mMainGame.getResources().getColor(
					R.color.app_tranparent));
			edtInput.setCursorVisible(false);
			edtInput.setSelectAllOnFocus(false);
			edtInput.setSelected(false);
			edtInput.clearComposingText();
			Bitmap bitmap = Bitmap.createBitmap(edtInput.getWidth(),
					edtInput.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(bitmap);
			// Lays the view out at the origin so that drawing into the canvas starts at 0,0 and
			// fills the bitmap exactly.
			edtInput.layout(0, 0, edtInput.getWidth(), edtInput.getHeight());
			edtInput.draw(c);
			// The dialog keeps no reference to the bitmap after handing it over.
			mIBitmap.onCompleted(bitmap);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// textView1 and btnNo both close the dialog without applying the text.
		case R.id.textView1:
		case R.id.btnNo:
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			dismiss();
			break;
		case R.id.btnDown:
			// Keeps size at 1 or more: at size 1, 0 > 0 is false, so the size stays 1.
			if ((size - 1) > 0) {
				size--;
				// Concatenating with "" makes a String, since setText(int) would treat the number
				// as a resource id.
				txtSize.setText("" + size);
				edtInput.setTextSize(size);
			}
			break;
		case R.id.btnUp:
			if ((size + 1) > 0) {
				size++;
				txtSize.setText("" + size);
				edtInput.setTextSize(size);
			}
			break;
		case R.id.btnApply:
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			// onApply runs before dismiss because it draws the view while the view is still laid
			// out.
			onApply();
			dismiss();
			break;
		case R.id.btnB:
			// Applies the style on top of the current typeface, so a font picked from the grid is
			// kept.
			edtInput.setTypeface(edtInput.getTypeface(), Typeface.BOLD);
			break;
		case R.id.btnI:
			edtInput.setTypeface(edtInput.getTypeface(), Typeface.ITALIC);
			break;
		case R.id.btnBI:
			edtInput.setTypeface(edtInput.getTypeface(), Typeface.BOLD_ITALIC);
			break;
		case R.id.btnN:
			// Null resets the typeface to the default, dropping both the font and the bold or
			// italic style.
			edtInput.setTypeface(null);
			break;
		case R.id.btnLe:
			// setGravity replaces the whole gravity value, vertical part included.
			edtInput.setGravity(Gravity.LEFT);
			break;
		case R.id.btnCe:
			edtInput.setGravity(Gravity.CENTER);
			break;
		case R.id.btnRi:
			edtInput.setGravity(Gravity.RIGHT);
			break;
		}
	}

	public void updateColor(int color) {
	}

}
