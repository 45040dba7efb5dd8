// Stand-in for AndEngine's Engine: plain, no OpenGL; holds the options, the scene shown and the managers, and runs
// update-thread work on the main looper while it is running.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {

	/** Held while the scene is drawn. */
	public static class EngineLock extends ReentrantLock {
	}

	private final EngineOptions mEngineOptions;
	private final EngineLock mEngineLock = new EngineLock();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private volatile boolean mRunning;
	private Scene mScene;

	private final Runnable mRunUpdateThreadRunnables = new Runnable() {
		@Override
		public void run() {
			while (mRunning) {
				final Runnable runnable;
				synchronized (mUpdateThreadRunnables) {
					if (mUpdateThreadRunnables.isEmpty()) {
						return;
					}
					runnable = mUpdateThreadRunnables.remove(0);
				}
				runnable.run();
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	public EngineOptions getEngineOptions() {
		return mEngineOptions;
	}

	public Camera getCamera() {
		return mEngineOptions.getCamera();
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
		pScene.setCamera(getCamera());
	}

	public EngineLock getEngineLock() {
		return mEngineLock;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	/** Runs pRunnable soon after on the main looper, in order, never inline; held while the engine is stopped. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		synchronized (mUpdateThreadRunnables) {
			mUpdateThreadRunnables.add(pRunnable);
		}
		mHandler.post(mRunUpdateThreadRunnables);
	}

	public boolean isRunning() {
		return mRunning;
	}

	public void start() {
		mRunning = true;
		mHandler.post(mRunUpdateThreadRunnables);
	}

	public void stop() {
		mRunning = false;
	}
}
