/*
 * Builds a title-less dialog from the instructions layout whose only wiring is a close button that
 * dismisses it. The constructor does not show it; that is left to the code that creates it.
 */
package com.draveto.photoframe.collage.collage.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.draveto.photoframe.collage.R;
import com.draveto.photoframe.collage.collage.EditCollageActivity;

/**
 * Shows how to use the editor, with a button that closes it.
 */
public class IntrustionDialog extends Dialog {

	public IntrustionDialog(EditCollageActivity context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_intrustion);
		findViewById(R.id.btnCloseIntrustion).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
