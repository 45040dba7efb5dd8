/*
 * Base activity for AndEngine screens. onCreateEngineOptions sizes a camera from ConfigScreen, and
 * onCreateScene builds mainScene with the HUD bound. Subclasses then load textures and entities
 * through createResources and createScene. Scene-graph changes are queued on the engine's update
 * thread, while UI work goes through handlerDoWork, which posts an IHandler to a Handler made when
 * the activity is constructed. Texture helpers record each atlas in a list the caller supplies.
 * Banner and interstitial helpers share the adView and interstitial fields; isAdmob gates the
 * Google banner helpers, and onDestroy releases the latest banners.
 */
package com.draveto.photoframe.collage.libs;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import dev.huy.android.baselib.myconfig.ConfigScreen;
import com.draveto.photoframe.collage.libs.asyntask.AsyncCallBack;
import com.draveto.photoframe.collage.libs.asyntask.AsyncTaskLoader;
import com.draveto.photoframe.collage.libs.asyntask.IClose;
import com.draveto.photoframe.collage.libs.asyntask.IDoBackGround;
import com.draveto.photoframe.collage.libs.asyntask.IHandler;
import dev.huy.android.baselib.mylog.Log;
import dev.huy.android.libs.utils.UtilLib;

import java.io.File;
import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.FileBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public abstract class AndengineBaseEditor extends SimpleBaseGameActivity {

	/**
	 * Nothing in this class assigns it except setmContext, so it stays null until that is called.
	 */
	public Context mContext;

	/**
	 * A new Scene is assigned in each onCreateScene; loadBg attaches to it, so loadBg must run
	 * after scene creation.
	 */
	public Scene mainScene;

	public EngineOptions mEngineOptions;

	public Camera mCamera;

	public HUD mHud;

	public VertexBufferObjectManager mVertexBufferObjectManager;

	/**
	 * Read only while onCreateEngineOptions builds the options, so it must be set before the
	 * engine is created to have any effect.
	 */
	public boolean isMultiTouch = false;

	/**
	 * Holds the loader from the latest doBackGround call, replacing the one made in onCreate.
	 */
	public AsyncTaskLoader asyncTaskLoader;

	/**
	 * When false, the Google banner helpers return without doing anything; setAdmobBaner toggles
	 * it.
	 */
	boolean isAdmob = true;

	/**
	 * The update check is posted through handlerDoWork rather than called directly, so it runs in
	 * a later message on the handler's looper, after onCreate returns.
	 */
	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		asyncTaskLoader = new AsyncTaskLoader();
		mVertexBufferObjectManager = this.getVertexBufferObjectManager();
		handlerDoWork(new IHandler() {

			@Override
			public void doWork() {
				UtilLib.checkVersioncodeForUpdate(AndengineBaseEditor.this);

			}
		});
	}

	/**
	 * Facebook banner from the latest loadBanerFace or loadBanerFaceListener call; only this one
	 * is destroyed in onDestroy.
	 */
	private AdView adViewFace;

	/**
	 * The view is added to the container before the ad is requested, so it is already in place
	 * when the ad loads.
	 */
	public void loadBanerFace(LinearLayout bannerContainer,
			String banerFacebookID, AdSize bannerSize) {
		adViewFace = new AdView(this, banerFacebookID, bannerSize);
		bannerContainer.addView(adViewFace);
		adViewFace.loadAd();
	}

	/**
	 * Same as loadBanerFace, but a non-null listener is attached before loadAd so it receives the
	 * load callbacks.
	 */
	public void loadBanerFaceListener(LinearLayout bannerContainer,
			String banerFacebookID, AdSize bannerSize,
			AdListener mAdListener) {

		adViewFace = new AdView(this, banerFacebookID, bannerSize);
		bannerContainer.addView(adViewFace);

		if (mAdListener != null) {
			adViewFace.setAdListener(mAdListener);
		}
		// Request a new advertisement
		adViewFace.loadAd();
	}

	/**
	 * ConfigScreen.ini must run first, because the camera size, orientation and resolution policy
	 * are all read from its static fields. Without a ratio policy, FillResolutionPolicy fills the
	 * whole surface regardless of aspect ratio.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {

		// Screen setting
		ConfigScreen();

		// create view camera
		mHud = new HUD();

		Log.e("", "ConfigScreen.SCREENWIDTH = " + ConfigScreen.SCREENWIDTH
				+ " ConfigScreen.SCREENHEIGHT = " + ConfigScreen.SCREENHEIGHT);
		mCamera = new Camera(0, 0, ConfigScreen.SCREENWIDTH,
				ConfigScreen.SCREENHEIGHT);

		if (ConfigScreen.mRatioResolutionPolicy != null) {
			mEngineOptions = new EngineOptions(true,
					ConfigScreen.mScreenOrientation,
					ConfigScreen.mRatioResolutionPolicy, mCamera);
		} else {
			mEngineOptions = new EngineOptions(true,
					ConfigScreen.mScreenOrientation,
					new FillResolutionPolicy(), mCamera);
		}

		mEngineOptions.getAudioOptions().setNeedsSound(true);
		mEngineOptions.getAudioOptions().setNeedsMusic(true);
		// Multi-touch follows isMultiTouch at this moment; changing the flag later does not affect
		// this engine.
		mEngineOptions.getTouchOptions().setNeedsMultiTouch(isMultiTouch);

		mEngineOptions.getRenderOptions().setDithering(true);
		mEngineOptions.getRenderOptions().setMultiSampling(true);

		Log.e("", "onCreateEngineOptions");
		return mEngineOptions;
	}

	@Override
	protected void onCreateResources() {

		// setting media source

		createResources();

	}

	/**
	 * The HUD is bound to the camera before createScene, so it is already in place when subclass
	 * code runs.
	 */
	@Override
	protected Scene onCreateScene() {
		mainScene = new Scene();
		mCamera.setHUD(mHud);

		createScene();
		return mainScene;

	}

	/**
	 * Called from onCreateResources, which AndEngine runs before onCreateScene, so mainScene does
	 * not exist yet.
	 */
	public abstract void createResources();

	/**
	 * Called after mainScene is created and the HUD is bound; subclasses attach their content to
	 * mainScene here.
	 */
	public abstract void createScene();

	public void ConfigScreen() {

		ConfigScreen.ini(this);

	}

	/**
	 * Queues the removal on the update thread and returns null at once, so the entity is still
	 * attached when this returns.
	 */
	public Entity removeEntity(final Entity mEntity) {

		mEngine.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {

				remove(mEntity);
			}
		});

		return null;

	}

	/**
	 * Runs mIClose after the removal on the update thread, letting callers chain work that needs
	 * the entity gone.
	 */
	public Entity removeEntity(final Entity mEntity, final IClose mIClose) {

		mEngine.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {

				remove(mEntity);
				if (mIClose != null)
					mIClose.onClose();

			}
		});

		return null;

	}

	/**
	 * Modifiers and update handlers are cleared before detaching, so nothing keeps driving an
	 * entity that is about to be disposed. Any exception is logged and swallowed, and every path
	 * returns null.
	 */
	private Entity remove(Entity mEntity) {

		if (mEntity == null) {
			return null;
		}

		try {
			// The lock is held across detach and dispose so rendering never sees a half-removed
			// entity. It is released even if a step throws.
			Engine.EngineLock mEngineLock = mEngine.getEngineLock();
			mEngineLock.lock();
			try {
				mEntity.clearEntityModifiers();
				mEntity.clearUpdateHandlers();
				mEntity.detachSelf();
				mEntity.dispose();
			} finally {
				mEngineLock.unlock();
			}

		} catch (Exception e) {
			Log.e("", "remove e = " + e.toString());
		}

		return null;

	}

	/**
	 * On the update thread, resets the sprite to rotation 0, full opacity and unit scale, then
	 * calls mClose. With a null sprite, mClose is not called.
	 */
	public void clearEntity(final Sprite mSprite, final IClose mClose) {

		mEngine.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {

				if (mSprite != null) {
					mSprite.clearEntityModifiers();
					mSprite.setRotation(0);
					mSprite.setAlpha(1);
					mSprite.setScale(1f);

					Log.e("", "resetBall ok");
					if (mClose != null) {
						mClose.onClose();
					}
				}

			}
		});

	}

	/**
	 * Each child goes to removeEntity, so the actual removals happen later on the update thread;
	 * mEntity itself stays attached.
	 */
	public void deleteAllChild(Entity mEntity) {

		for (int i = 0; i < mEntity.getChildCount(); i++) {
			Entity mEntity2 = (Entity) mEntity.getChildByIndex(i);
			removeEntity(mEntity2);
		}

	}

	/**
	 * Loads an asset into its own atlas and attaches it centred on the screen. For example, a
	 * 400x300 image on a 720x1280 screen lands at (360-200, 640-150) = (160, 490). Returns false
	 * after logging any exception.
	 */
	public boolean loadBg(String sFolder, String sImage, int widthTexture,
			int heightTexture) {
		ITextureRegion mITextureRegion = null;
		try {
			// The asset base path is static factory state, so later asset loads anywhere resolve
			// against sFolder until it is changed again.
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(sFolder);
			BitmapTextureAtlas mAtlas = new BitmapTextureAtlas(getTextureManager(),
					widthTexture, heightTexture, TextureOptions.BILINEAR);

			mITextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mAtlas, this, sImage, 0, 0);

			mAtlas.load();

			float mX = ConfigScreen.SCREENWIDTH / 2 - mITextureRegion.getWidth()
					/ 2;
			float mY = (ConfigScreen.SCREENHEIGHT / 2 - mITextureRegion
					.getHeight() / 2);
			Sprite mSprite = new Sprite(mX, mY, mITextureRegion,
					this.getVertexBufferObjectManager());

			mainScene.attachChild(mSprite);

		} catch (Exception e) {
			Log.e("", "loadBg flase e = " + e.toString());
			return false;
		}

		return true;

	}

	/**
	 * Each region gets its own atlas. The atlas is added to the caller's list only after load
	 * succeeds, so a failure returns null and leaves the list unchanged.
	 */
	public ITextureRegion loadTextureRegion(String sFolder, String sImage,
			int widthTexture, int heightTexture,
			ArrayList<BitmapTextureAtlas> mListBitmapTextureAtlas) {
		try {
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(sFolder);
			final BitmapTextureAtlas mAtlas = new BitmapTextureAtlas(getTextureManager(),
					widthTexture, heightTexture, TextureOptions.BILINEAR);

			final ITextureRegion mITextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mAtlas, this, sImage, 0, 0);
			mAtlas.load();

			mListBitmapTextureAtlas.add(mAtlas);

			return mITextureRegion;

		} catch (Exception e) {
			Log.e("", "loadTextureRegion flase e = " + e.toString());
			return null;
		}

	}

	/**
	 * Reads the image from a file path rather than from assets. Returns null when the file does
	 * not exist or when loading throws.
	 */
	public ITextureRegion loadTextureRegion(String sImage, int widthTexture,
			int heightTexture,
			ArrayList<BitmapTextureAtlas> mListBitmapTextureAtlas) {
		try {

			File mFile = new File(sImage);
			if (mFile.exists()) {

				// 1 - Create new texture
				final BitmapTextureAtlas mAtlas = new BitmapTextureAtlas(getTextureManager(),
						widthTexture, heightTexture, TextureOptions.BILINEAR);
				final FileBitmapTextureAtlasSource mTextureAtlasSource = FileBitmapTextureAtlasSource
						.create(mFile);

				// 5 - Load bitmap in Texture atlas
				getTextureManager().loadTexture(mAtlas);

				mListBitmapTextureAtlas.add(mAtlas);

				return TextureRegionFactory.createFromSource(mAtlas,
						mTextureAtlasSource, 0, 0, false);

			} else {
				return null;

			}

		} catch (Exception e) {
			Log.e("", "loadTextureRegion flase e = " + e.toString());
			return null;
		}

	}

	/**
	 * Builds a col by row tiled region from one asset. The atlas is 10 pixels larger in each
	 * dimension to leave room for the 1-pixel padding the builder puts around the image; for
	 * example, a 256x128 sheet gets a 266x138 atlas.
	 */
	public TiledTextureRegion loadTiledTextureRegion(String sFolder,
			String sImage, int widthTexture, int heightTexture, int col, int row,
			ArrayList<BuildableBitmapTextureAtlas> mListBuildableBitmapTextureAtlas) {

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(sFolder);
		BuildableBitmapTextureAtlas mAtlas = new BuildableBitmapTextureAtlas(
				getTextureManager(), widthTexture + 10, heightTexture + 10,
				TextureOptions.BILINEAR);

		TiledTextureRegion mTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mAtlas, this, sImage, col, row);

		// Only builder failures are caught here and turned into null; other exceptions reach the
		// caller.
		try {
			mAtlas.build(new BlackPawnTextureAtlasBuilder<>(
					0, 0, 1));

			mAtlas.load();
			mListBuildableBitmapTextureAtlas.add(mAtlas);
			return mTiledTextureRegion;

		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Log.e("", "e = " + e.toString());
			return null;
		}

	}

	/**
	 * Detaches on the update thread. When detachSelf returns false, for example for a sprite with
	 * no parent, the failure is only logged.
	 */
	public void detachSelfOnScene(final Sprite mRectangularShape) {

		mEngine.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				if (mRectangularShape.detachSelf() == false) {
					Log.e("", "detachSelf = Không thành công");
				}

			}
		});

	}

	/**
	 * Text counterpart of the Sprite overload, with the same queuing and logging.
	 */
	public void detachSelfOnScene(final Text mRectangularShape) {

		mEngine.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				if (mRectangularShape.detachSelf() == false) {
					Log.e("", "detachSelf = Không thành công");
				}

			}
		});

	}

	/**
	 * The IHandler travels as the message object, and handleMessage casts it back and runs doWork.
	 * Work posted from any thread therefore runs on the handler's looper, in posting order.
	 */
	public void handlerDoWork(IHandler mIHandler) {

		Message mMessage = mIHandlerHandler.obtainMessage(0, mIHandler);
		mIHandlerHandler.sendMessage(mMessage);

	}

	/**
	 * Created during activity construction with no looper argument, so it is bound to the looper
	 * of the constructing thread.
	 */
	final Handler mIHandlerHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			IHandler mIHandler = (IHandler) msg.obj;
			mIHandler.doWork();

		}
	};

	/**
	 * The loader is started from a handler message. onDoBackGround runs inside the loader's
	 * workToDo, and onComplelted runs from onComplete.
	 */
	public void doBackGround(final IDoBackGround mIDoBackGround) {

		handlerDoWork(new IHandler() {

			@Override
			public void doWork() {
				// A new loader replaces the field on each call; the cancellation flag passed to
				// onDoBackGround is read from the loader that runs this work.
				final AsyncTaskLoader mAsyncTaskLoader = new AsyncTaskLoader();
				asyncTaskLoader = mAsyncTaskLoader;

				mAsyncTaskLoader.execute(new AsyncCallBack(null) {

					@Override
					public void workToDo() {
						super.workToDo();
						// The cancel flag is read once as the work starts, so onDoBackGround sees
						// only the state at that moment.
						mIDoBackGround.onDoBackGround(mAsyncTaskLoader
								.isCancelled());

					}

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
				});

			}
		});
	}

	/**
	 * onPause stops the engine only if it is running, and onResume starts it only if it is
	 * stopped, so repeated lifecycle calls never start or stop it twice.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (mEngine.isRunning()) {
			mEngine.stop();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!mEngine.isRunning()) {
			mEngine.start();
		}

	}

	@Override
	protected void onSetContentView() {
		super.onSetContentView();
	}

	/**
	 * Google banner shared by both addAdmobBaner overloads and by the position, visibility and
	 * timer helpers; each new banner replaces the reference.
	 */
	public com.google.android.gms.ads.AdView adView = null;

	/**
	 * setVisiableAdmob sends 1 to show the banner; any other value hides it.
	 */
	final Handler mHandlerAdmob = new Handler() {
		public void handleMessage(android.os.Message msg) {

			if (msg.what == 1) {
				adView.setVisibility(View.VISIBLE);
			} else {
				adView.setVisibility(View.GONE);
			}

		}
	};

	/**
	 * The container is looked up inside mView, so the id must belong to that view's tree; nothing
	 * is added when it is missing.
	 */
	public void addAdmobBaner(int idLayoutBaner, View mView,
			com.google.android.gms.ads.AdListener mAdListener, String sAdmob_id,
			com.google.android.gms.ads.AdSize mAdmob_SizeBaner) {

		if (!isAdmob) {
			return;
		}

		LinearLayout admobContainer = (LinearLayout) mView.findViewById(idLayoutBaner);
		if (admobContainer == null) {
			return;
		} else {
			adView = new com.google.android.gms.ads.AdView(AndengineBaseEditor.this);
			adView.setAdSize(mAdmob_SizeBaner);
			adView.setAdUnitId(sAdmob_id);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);

			adView.setAdListener(mAdListener);

			admobContainer.addView(adView);

		}

	}

	/**
	 * Replaces the whole content view with a FrameLayout holding a new render surface and a banner
	 * over it. The banner gravity is position combined with CENTER_HORIZONTAL; for example,
	 * Gravity.BOTTOM centres it along the bottom edge.
	 */
	public void addAdmobBaner(String sAdmob_id, int position) {

		if (!isAdmob) {
			return;
		}

		// Create new FrameLayout

		// In FrameLayout set width to MATCH_PARENT
		// and height to MATCH_PARENT
		FrameLayout mFrameLayout = new FrameLayout(this);
		FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

		// Create LayoutParams for AdView
		// width to WRAP_CONTENT
		// height to WRAP_CONTENT
		// Loại Admob
		adView = new com.google.android.gms.ads.AdView(this);
		adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
		adView.setAdUnitId(sAdmob_id);
		adView.refreshDrawableState();
		adView.setVisibility(View.VISIBLE);

		// Position
		FrameLayout.LayoutParams mLayoutParams2 = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				position | Gravity.CENTER_HORIZONTAL);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// The engine is bound as renderer of this new surface, which is the one placed in the
		// frame below.
		mRenderSurfaceView = new RenderSurfaceView(
				AndengineBaseEditor.this);
		mRenderSurfaceView.setRenderer(mEngine, AndengineBaseEditor.this);

		// Add RenderSurfaceView to FrameLayout width MATCH_PARENT. No need
		// to mention height.
		FrameLayout.LayoutParams mLayoutParams3 = new FrameLayout.LayoutParams(
				createSurfaceViewLayoutParams());
		mFrameLayout.addView(mRenderSurfaceView, mLayoutParams3);

		// The banner is added after the surface, so FrameLayout draws it on top.
		mFrameLayout.addView(adView, mLayoutParams2);
		setContentView(mFrameLayout, mLayoutParams);

	}

	/**
	 * The new params are FrameLayout params, matching the frame built by addAdmobBaner(String,
	 * int); the swap runs on the handler's looper.
	 */
	public void setPositionAdmob(final int positionView) {

		if (adView == null || !isAdmob) {
			return;
		}

		handlerDoWork(new IHandler() {

			@Override
			public void doWork() {

				FrameLayout.LayoutParams mLayoutParams2 = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
						positionView | Gravity.CENTER_HORIZONTAL);

				adView.setLayoutParams(mLayoutParams2);

			}
		});

	}

	/**
	 * Goes through two hops, handlerDoWork and then mHandlerAdmob, so the visibility change lands
	 * in a later message on the handlers' looper.
	 */
	public void setVisiableAdmob(final boolean visiable) {

		if (adView == null || !isAdmob) {
			return;
		}

		handlerDoWork(new IHandler() {

			@Override
			public void doWork() {

				if (visiable) {
					mHandlerAdmob.sendEmptyMessage(1);
				} else {
					mHandlerAdmob.sendEmptyMessage(0);
				}

			}
		});

	}

	/**
	 * Handler and runnable from the latest showAdmobHandler cycle, kept so
	 * removeShowAdmobHandlerDelay can cancel the pending toggle.
	 */
	Handler mHandlerShowAdmob;
	Runnable mRunnableShowAdmob;

	/**
	 * Flips mView between GONE and VISIBLE repeatedly: it waits timeHide while hidden and timeShow
	 * while shown. For example, timeShow 30000 and timeHide 5000 keep it visible for 30 s, then
	 * hidden for 5 s. Each run calls this method again with a fresh Handler and Runnable, and the
	 * loop ends once the activity is finishing.
	 */
	public void showAdmobHandler(final View mView, final int timeShow,
			final int timeHide) {

		if (adView == null || !isAdmob) {
			return;
		}

		int delay = mView.getVisibility() == View.GONE ? timeHide : timeShow;

		mHandlerShowAdmob = new Handler();
		mRunnableShowAdmob = new Runnable() {

			@Override
			public void run() {

				if (!isFinishing()) {
					if (mView.getVisibility() == View.GONE) {
						mView.setVisibility(View.VISIBLE);
					} else {
						mView.setVisibility(View.GONE);
					}

					showAdmobHandler(mView, timeShow, timeHide);
				}

			}
		};

		mHandlerShowAdmob.postDelayed(mRunnableShowAdmob, delay);

	}

	/**
	 * Cancels only the runnable from the latest cycle. It does nothing when adView is null or ads
	 * are off, even if a toggle is still pending.
	 */
	public void removeShowAdmobHandlerDelay() {

		if (adView == null || !isAdmob) {
			return;
		}

		if (mHandlerShowAdmob != null && mRunnableShowAdmob != null) {
			mHandlerShowAdmob.removeCallbacks(mRunnableShowAdmob);
		}

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {

		super.onStop();
	}

	/**
	 * Releases only the latest Facebook and Google banners; the interstitial is not touched here.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (adViewFace != null) {
			adViewFace.destroy();
		}
		if (adView != null) {
			adView.destroy();
		}
	}

	public Context getmContext() {
		return mContext;
	}

	public void setmContext(Context mContext) {
		this.mContext = mContext;
	}

	public Scene getMainScene() {
		return mainScene;
	}

	public void setMainScene(Scene mainScene) {
		this.mainScene = mainScene;
	}

	public EngineOptions getmEngineOptions() {
		return mEngineOptions;
	}

	public void setmEngineOptions(EngineOptions mEngineOptions) {
		this.mEngineOptions = mEngineOptions;
	}

	public Camera getmCamera() {
		return mCamera;
	}

	public void setmCamera(Camera mCamera) {
		this.mCamera = mCamera;
	}

	public HUD getmHud() {
		return mHud;
	}

	public void setmHud(HUD mHud) {
		this.mHud = mHud;
	}

	public boolean isMultiTouch() {
		return isMultiTouch;
	}

	public void setMultiTouch(boolean isMultiTouch) {
		this.isMultiTouch = isMultiTouch;
	}

	public boolean isAdmob() {
		return isAdmob;
	}

	public void setAdmobBaner(boolean isAdmob) {
		this.isAdmob = isAdmob;
	}

	/**
	 * The argument is a package name. NameNotFoundException from the package manager is taken to
	 * mean the package is not installed.
	 */
	public boolean appInstalledOrNot(String uri) {
		PackageManager pm = getPackageManager();
		boolean app_installed = false;
		try {
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

	/**
	 * Set by iniInterstitialAd or showAdmobFullScreenWhenIsLoad; displayInterstitial reads it, so
	 * one of them must run first.
	 */
	private InterstitialAd interstitial;

	/**
	 * Shows the ad only if it has finished loading when the handler message runs; otherwise
	 * nothing happens and no retry is scheduled.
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

	public void iniInterstitialAd(String sIDAdmodFullscreen) {

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(sIDAdmodFullscreen);

		AdRequest mAdRequest = new AdRequest.Builder()
				.build();

		interstitial.loadAd(mAdRequest);
	}

	/**
	 * Starts loading a new interstitial, then makes one show attempt after timeDelay ms. For
	 * example, with 3000 the ad appears only if loading finished within about 3 s.
	 */
	public void showAdMobFullScreen(final String sIDAdmodFullscreen,
			final int timeDelay) {

		iniInterstitialAd(sIDAdmodFullscreen);

		handlerDoWork(new IHandler() {

			@Override
			public void doWork() {
				// Created inside doWork, so it posts to the same looper as mIHandlerHandler.
				Handler mHandler2 = new Handler();
				mHandler2.postDelayed(new Runnable() {

					@Override
					public void run() {

						// Show ads full screen device
						displayInterstitial();

					}
				}, timeDelay);

			}
		});

	}

	public void showAdmobFullScreenWhenIsLoad(String sIDAdmodFullscreen) {

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(sIDAdmodFullscreen);

		// show the ad as soon as it has loaded
		interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {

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

		AdRequest mAdRequest = new AdRequest.Builder()
				.build();

		interstitial.loadAd(mAdRequest);

	}
	
	/**
	 * Asks the media scanner to index the file so it appears in media listings; no MIME type or
	 * completion callback is passed.
	 */
	public void updateMedia(String pathFile) {
		MediaScannerConnection.scanFile(
				this.getApplicationContext(),
				new String[] { pathFile },
				null, null);
	}
}
