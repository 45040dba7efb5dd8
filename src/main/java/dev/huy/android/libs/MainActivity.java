/*
 * Host activity that, on API levels above 8, relaxes StrictMode's thread policy so calls such as
 * network access on the main thread are not flagged. onCreate builds a ShowDialogDownloadGame.
 * Back presses show that dialog and skip the default back handling, so back never finishes the
 * activity by itself.
 */
package dev.huy.android.libs;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;

public class MainActivity extends Activity {

	ShowDialogDownloadGame mShowDialogDownloadGame;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (android.os.Build.VERSION.SDK_INT > 8){
			try{
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}catch(Exception e){}
		}
		
		mShowDialogDownloadGame = new ShowDialogDownloadGame(MainActivity.this, false);
	}

	@Override
	public void onBackPressed() {
		if(mShowDialogDownloadGame!=null){
			mShowDialogDownloadGame.showDialog();
		}
	}
	
	
}
