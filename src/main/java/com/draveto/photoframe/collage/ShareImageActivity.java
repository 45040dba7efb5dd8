/*
 * Displays the saved collage file named by the Config.MAIN_FILE intent extra and wires two
 * buttons. One sends that same file to the system share chooser together with a store link; the
 * other goes back. mPathImage is read once in onCreate and reused by the share button, so both the
 * preview and the share use the same file.
 */
package com.draveto.photoframe.collage;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the collage just saved (its path comes in Config.MAIN_FILE) and shares it.
 */
public class ShareImageActivity extends AppCompatActivity implements View.OnClickListener {
    private String mPathImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);
        mPathImage = getIntent().getStringExtra(Config.MAIN_FILE);
        ImageView imgShare = (ImageView) findViewById(R.id.imgShare);
        imgShare.setImageBitmap(BitmapFactory.decodeFile(mPathImage));
        findViewById(R.id.btnShareImage).setOnClickListener(this);
        findViewById(R.id.btnShareBack).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnShareImage:
                // The text sent alongside the image is the store link prefix followed by this
                // app's package name.
                UtilsApp.sentToInstaShare(this, mPathImage, Config.linkShare + getPackageName());
                break;
            case R.id.btnShareBack:
                onBackPressed();
                break;
        }
    }
}
