// Stand-in for AndEngine's FileBitmapTextureAtlasSource: plain, android.graphics based; an image file, its size read at create().
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {

	private final File mFile;
	private final int mTextureWidth;
	private final int mTextureHeight;

	private FileBitmapTextureAtlasSource(File pFile, int pTextureWidth, int pTextureHeight) {
		mFile = pFile;
		mTextureWidth = pTextureWidth;
		mTextureHeight = pTextureHeight;
	}

	/** Throws IllegalArgumentException when the file is not a readable image. */
	public static FileBitmapTextureAtlasSource create(File pFile) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		decode(pFile, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Not a readable image: " + pFile);
		}
		return new FileBitmapTextureAtlasSource(pFile, options.outWidth, options.outHeight);
	}

	private static Bitmap decode(File pFile, BitmapFactory.Options pOptions) {
		try (FileInputStream in = new FileInputStream(pFile)) {
			return BitmapFactory.decodeStream(in, null, pOptions);
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot read " + pFile, e);
		}
	}

	@Override
	public int getTextureWidth() {
		return mTextureWidth;
	}

	@Override
	public int getTextureHeight() {
		return mTextureHeight;
	}

	@Override
	public Bitmap onLoadBitmap() {
		Bitmap bitmap = decode(mFile, null);
		if (bitmap == null) {
			throw new IllegalStateException("Cannot decode " + mFile);
		}
		return bitmap;
	}
}
