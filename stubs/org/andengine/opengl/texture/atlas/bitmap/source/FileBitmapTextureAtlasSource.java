// Stand-in for AndEngine's FileBitmapTextureAtlasSource: plain, android.graphics based; an image file (or any image
// stream, such as an asset), its size read when the source is made.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {

	/** Opens the image anew for each read. */
	public interface Opener {
		InputStream open() throws IOException;
	}

	private final String mName;
	private final Opener mOpener;
	private final int mTextureWidth;
	private final int mTextureHeight;

	/** Throws IllegalArgumentException when the image cannot be read or is not an image. */
	public FileBitmapTextureAtlasSource(String pName, Opener pOpener) {
		mName = pName;
		mOpener = pOpener;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		decode(options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Not a readable image: " + pName);
		}
		mTextureWidth = options.outWidth;
		mTextureHeight = options.outHeight;
	}

	/** Throws IllegalArgumentException when the file is not a readable image. */
	public static FileBitmapTextureAtlasSource create(final File pFile) {
		return new FileBitmapTextureAtlasSource(pFile.getPath(), () -> new FileInputStream(pFile));
	}

	private Bitmap decode(BitmapFactory.Options pOptions) {
		try (InputStream in = mOpener.open()) {
			return BitmapFactory.decodeStream(in, null, pOptions);
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot read " + mName, e);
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
		Bitmap bitmap = decode(null);
		if (bitmap == null) {
			throw new IllegalStateException("Cannot decode " + mName);
		}
		return bitmap;
	}
}
