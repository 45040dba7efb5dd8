/*
 * Base activity that subclasses extend to get AdMob banners and interstitials, a Facebook banner,
 * in-house banner and app-list views, a modal loading dialog, background work and a periodic
 * update check. Most UI work goes through handlerDoWork, which posts an IHandler to a Handler made
 * on the main thread, so it runs later on that thread instead of inline. The ad views,
 * interstitial and dialog live in fields that later calls reuse and that onDestroy releases.
 * iniInterstitialAd or showAdmobFullScreenWhenIsLoad must run before displayInterstitial, which
 * reads the interstitial field.
 */
package com.draveto.photoframe.collage.libs;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import dev.huy.android.libs.AdBanner;
import dev.huy.android.libs.AdListGoodMyApp;
import dev.huy.android.libs.AsyncCallBack;
import dev.huy.android.libs.AsyncTaskLoader;
import dev.huy.android.libs.IDoBackGround;
import dev.huy.android.libs.IHandler;
import dev.huy.android.libs.MySharedPreferences;
import dev.huy.android.libs.utils.UtilLib;

public class AndroidAppCompatActivity extends AppCompatActivity {

	ProgressDialog mProgressDialog;
	AsyncTaskLoader asyncTaskLoader;
	AdView adView;
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MySharedPreferences mSharePref = new MySharedPreferences(this);
		// A missing key reads as 6, so the first launch checks at once. After a check the counter
		// resets to 0, and launches that read 0 to 4 only increment it. The launch that reads 5
		// checks again, so a check runs on every sixth creation.
		int check = mSharePref.get("CheckUpdate", 6);
		if (check >= 5) {
			// Posted rather than called, so the check runs after onCreate has returned.
			handlerDoWork(new IHandler() {
				@Override
				public void doWork() {
					UtilLib.checkVersioncodeForUpdate(AndroidAppCompatActivity.this);
				}
			});
			mSharePref.put("CheckUpdate", 0);
		} else {
			check++;
			mSharePref.put("CheckUpdate", check);
		}

	}

	/**
	 * Any exception is ignored, for example when the id is not an ImageView, so the screen is left
	 * unchanged.
	 */
	public void addAdBanner(int idAdBaner) {
		try {
			new AdBanner(this, (ImageView) findViewById(idAdBaner));
		} catch (Exception e) {

		}
	}

	public void addListGoodMyApp(int idLinearLayout,
			boolean isShowTextBannerExitApp, boolean isShowOnlyListApp) {
		try {
			new AdListGoodMyApp(this,
					(LinearLayout) findViewById(idLinearLayout),
					isShowTextBannerExitApp, isShowOnlyListApp);
		} catch (Exception e) {

		}
	}

	/**
	 * The container is looked up inside viewParent rather than the activity layout. Nothing
	 * happens when isAdmob is false or the container is missing.
	 */
	public void addAdmobBaner(int idLinearLayout, View viewParent,
			AdListener adListener, String adUnitId) {
		if (isAdmob) {
			LinearLayout adViewContainer = (LinearLayout) viewParent
					.findViewById(idLinearLayout);
			if (adViewContainer == null) {
				return;
			}
			if (adViewContainer != null) {
				adView = new AdView(this);
				adView.setAdSize(AdSize.BANNER);
				adView.setAdUnitId(adUnitId);
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
				adView.setAdListener(adListener);
				adViewContainer.addView(adView);
			}
		}
	}

	public void addAdmobBaner(int idLinearLayout, View viewParent,
			String adUnitId) {
		if (isAdmob) {
			LinearLayout adViewContainer = (LinearLayout) viewParent
					.findViewById(idLinearLayout);
			if (adViewContainer == null) {
				return;
			}
			if (adViewContainer != null) {
				adView = new AdView(this);
				adView.setAdSize(AdSize.BANNER);
				adView.setAdUnitId(adUnitId);
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
				adViewContainer.addView(adView);
			}
		}
	}

	/**
	 * On a failed load, the listener collapses the container to zero height so the empty slot
	 * takes no space. The height change is posted to the UI thread.
	 */
	public void addAdmobBaner(final int idLinearLayout, final String adUnitId,
			AdSize adSize) {
		if (isAdmob) {
			final LinearLayout admob = (LinearLayout) findViewById(idLinearLayout);
			if (admob == null) {
				return;
			}
			if (admob != null) {
				adView = new AdView(this);
				adView.setAdSize(adSize);
				adView.setAdUnitId(adUnitId);
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
				adView.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						// thoát khỏi màn hình quảng cáo
						super.onAdClosed();
						Log.e("", "onAdClosed");
					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
						super.onAdFailedToLoad(errorCode);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								admob.getLayoutParams().height = 0;
								admob.requestLayout();
								Log.e("", "onAdFailedToLoad");
							}
						});

					}

					@Override
					public void onAdLeftApplication() {
						// click vào quảng cáo
						super.onAdLeftApplication();
						Log.e("", "onAdLeftApplication");
					}

					@Override
					public void onAdLoaded() {
						// tải xong
						super.onAdLoaded();
						Log.e("", "onAdLoaded");
					}

					@Override
					public void onAdOpened() {
						// mở rộng quảng cáo
						super.onAdOpened();
						Log.e("", "onAdOpened");
					}
				});
				admob.addView(adView);
			}
		}
	}

	/**
	 * Only starts loading. Showing the ad is left to displayInterstitial.
	 */
	public void iniInterstitialAd(String keyAd) {
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(keyAd);
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
	}

	/**
	 * Shows the ad only if it has finished loading when the posted work runs. Otherwise nothing is
	 * shown and nothing retries.
	 */
	public void displayInterstitial() {
		handlerDoWork(new IHandler() {
			@Override
			public void doWork() {
				if (interstitial.isLoaded()) {
					interstitial.show();
				}
			}
		});
	}

	/**
	 * Shows the ad as soon as onAdLoaded fires, so the screen does not depend on a timer.
	 */
	public void showAdmobFullScreenWhenIsLoad(String keyAd) {
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(keyAd);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
				displayInterstitial();
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				displayInterstitial();
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
			}

		});
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
	}

	/**
	 * Starts the load, then tries to show after timeDelay milliseconds. For example, with 3000 an
	 * ad that takes 4 s to load is never shown by this call. The Handler is made inside doWork,
	 * which runs on the main thread, so the delayed run lands there too.
	 */
	public void showAdMobFullScreen(String keyAd, final int timeDelay) {
		iniInterstitialAd(keyAd);
		handlerDoWork(new IHandler() {

			@Override
			public void doWork() {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						displayInterstitial();
					}
				}, timeDelay);
			}
		});
	}

	/**
	 * Any earlier dialog is dismissed first, so repeated calls keep only one on screen. The dialog
	 * cannot be cancelled, so it stays until hideLoading or onDestroy.
	 */
	public void showLoading() {
		handlerDoWork(new IHandler() {

			@Override
			public void doWork() {
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
				}
				mProgressDialog = new ProgressDialog(AndroidAppCompatActivity.this);
				mProgressDialog.setMessage("Loading...");
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
			}
		});
	}

	public void hideLoading() {
		handlerDoWork(new IHandler() {

			@Override
			public void doWork() {
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
				}
			}
		});
	}

	/**
	 * The loader is created in posted work and kept in asyncTaskLoader. Its callback forwards work
	 * to onDoBackGround, passing the loader's isCancelled value at that moment, and forwards
	 * completion to onComplelted.
	 */
	public void doBackGround(final IDoBackGround mIDoBackGround) {
		handlerDoWork(new IHandler() {

			@Override
			public void doWork() {
				final AsyncTaskLoader mAsyncTaskLoader = new AsyncTaskLoader();
				asyncTaskLoader = mAsyncTaskLoader;
				mAsyncTaskLoader.execute(new AsyncCallBack(mIDoBackGround) {

					@Override
					public void onComplete() {
						super.onComplete();
						mIDoBackGround.onComplelted();
					}

					@Override
					public void onCancelled() {
						super.onCancelled();
					}

					@Override
					public void onCancelled(boolean cancelled) {
						super.onCancelled(cancelled);
					}

					@Override
					public void workToDo() {
						super.workToDo();
						mIDoBackGround.onDoBackGround(mAsyncTaskLoader
								.isCancelled());
					}
				});
			}
		});
	}

	private com.facebook.ads.AdView adViewFace;

	/**
	 * The view is added before loadAd. It is kept in adViewFace so onDestroy can destroy it.
	 */
	public void loadBanerFace(RelativeLayout mRelativeLayoutFace, String PLACEMENT_ID, com.facebook.ads.AdSize adSize) {
		adViewFace = new com.facebook.ads.AdView(this, PLACEMENT_ID, adSize);

		mRelativeLayoutFace.addView(adViewFace);

		// Request an ad
		adViewFace.loadAd();
	}

	/**
	 * Defaults to true. When false, all three addAdmobBaner overloads do nothing; interstitials
	 * are not affected.
	 */
	boolean isAdmob = true;

	public void setAdmobBanner(boolean isAdmob) {
		this.isAdmob = isAdmob;
	}

	/**
	 * Created in a field initializer, so it binds to the looper of the thread that builds the
	 * activity, the main thread. msg.obj must be an IHandler, which handlerDoWork guarantees.
	 */
	final Handler mIHandlerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			((IHandler) msg.obj).doWork();
		}
	};

	public void handlerDoWork(IHandler mIHandler) {
		Message msg = mIHandlerHandler.obtainMessage(0, mIHandler);
		mIHandlerHandler.sendMessage(msg);
	}

	@Override
	protected void onDestroy() {
		// Ad views and the loading dialog go before super.onDestroy so they do not outlive the
		// activity.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		if (adViewFace != null) {
			adViewFace.destroy();
		}
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
}
