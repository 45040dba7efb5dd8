/*
 * Builds a title-less dialog with two buttons that call the editor activity's pickCamera or
 * pickFile, so the chosen source's result is handled by that activity rather than here.
 */
package com.draveto.photoframe.collage.collage.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.draveto.photoframe.collage.R;
import com.draveto.photoframe.collage.collage.EditCollageActivity;

/**
 * Asks where the touched cell's photo comes from: the camera or the gallery. The answer arrives
 * in EditCollageActivity.onActivityResult.
 */
public class PhotoDialog extends Dialog implements View.OnClickListener {
	private EditCollageActivity mMainGame;

	public PhotoDialog(EditCollageActivity context) {
		super(context);
		this.mMainGame = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_choose_photo);
		findViewById(R.id.btnPickCamera).setOnClickListener(this);
		findViewById(R.id.btnPickGallery).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnPickCamera:
			mMainGame.pickCamera();
			break;
		case R.id.btnPickGallery:
			mMainGame.pickFile();
			break;
		}
		// The dismiss runs after either button, so the dialog is already gone when the camera or
		// picker returns to the activity.
		dismiss();
	}
}
