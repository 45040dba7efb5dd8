// Stand-in for the device's media store (MediaProvider), which Robolectric lacks: serves the image
// files of a folder tree as authority "media" (MediaStore.Images.Media.EXTERNAL_CONTENT_URI) and
// as com.android.providers.media.documents (the document Uris a gallery pick returns).
// Register one instance under both authorities (see AUTHORITIES), then give it a folder: setRoot.
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MediaStoreStandIn extends ContentProvider {
	public static final String AUTHORITIES = "media;com.android.providers.media.documents";
	private static final String[] COLUMNS = {"_id", "bucket_id", "bucket_display_name", "_data", "datetaken"};

	private File mRoot;
	// _id per file path, given in the order the files are first seen (oldest first), kept for good
	private final Map<String, Integer> mIds = new LinkedHashMap<>();

	public void setRoot(File root) {
		mRoot = root.getAbsoluteFile();
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	// One row per image file, in _id order (the sort order the callers ask for, or none).
	// Selection: none, or one "column=value" / "column=?" test, as "bucket_id=" + id and "_id=?"; an item's
	// Uri (.../media/<_id>) selects that item.
	@Override
	public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String column = null, value = null;
		if (selection != null) {
			String[] parts = selection.split("=", 2);
			column = parts[0].trim();
			value = parts[1].trim().equals("?") ? selectionArgs[0] : parts[1].trim();
		}
		if (uri.getLastPathSegment().matches("\\d+")) {
			column = "_id";
			value = uri.getLastPathSegment();
		}
		MatrixCursor cursor = new MatrixCursor(projection != null ? projection : COLUMNS);
		for (File file : scan()) {
			File folder = file.getParentFile();
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("_id", mIds.get(file.getPath()));
			row.put("bucket_id", folder.getPath().toLowerCase().hashCode());
			row.put("bucket_display_name", folder.getName());
			row.put("_data", file.getPath());
			row.put("datetaken", file.lastModified());
			if (column != null && !String.valueOf(row.get(column)).equals(value)) {
				continue;
			}
			MatrixCursor.RowBuilder builder = cursor.newRow();
			for (String name : cursor.getColumnNames()) {
				builder.add(row.get(name));
			}
		}
		return cursor;
	}

	// content://media/external/images/media/<_id> and .../document/image%3A<_id>: a file under the root, or one
	// scanned (see call), in the mode asked for
	@Override
	public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		String segment = uri.getLastPathSegment();
		int id = Integer.parseInt(segment.substring(segment.lastIndexOf(':') + 1));
		scan();
		for (Map.Entry<String, Integer> entry : mIds.entrySet()) {
			if (entry.getValue() == id) {
				return ParcelFileDescriptor.open(new File(entry.getKey()), ParcelFileDescriptor.parseMode(mode));
			}
		}
		throw new FileNotFoundException(uri.toString());
	}

	// The image files under the root, sorted by _id; files not seen before get the next ids.
	private List<File> scan() {
		List<File> files = new ArrayList<>();
		collect(mRoot, files);
		files.sort(Comparator.comparingLong(File::lastModified).thenComparing(File::getPath));
		for (File file : files) {
			if (!mIds.containsKey(file.getPath())) {
				mIds.put(file.getPath(), mIds.size() + 1);
			}
		}
		files.sort(Comparator.comparing(file -> mIds.get(file.getPath())));
		return files;
	}

	private static void collect(File folder, List<File> files) {
		File[] children = folder.listFiles();
		if (children == null) {
			return;
		}
		for (File child : children) {
			if (child.isDirectory()) {
				collect(child, files);
			} else if (child.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
				files.add(child);
			}
		}
	}

	// MediaStore.scanFile's call, made when an Intent carries a file:// EXTRA_OUTPUT (as the camera's does): the file
	// (arg) gets an _id, and its content Uri, which the camera then writes through, is the answer.
	@Override
	public synchronized Bundle call(String method, String arg, Bundle extras) {
		if (!mIds.containsKey(arg)) {
			mIds.put(arg, mIds.size() + 1);
		}
		Bundle out = new Bundle();
		out.putParcelable(Intent.EXTRA_STREAM,
				ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mIds.get(arg)));
		return out;
	}

	@Override
	public String getType(Uri uri) {
		// Gives null for every Uri, unlike MediaProvider, which gives the item's MIME type.
		return null;
	}

	/**
	 * Adds no row and gives null, unlike MediaProvider, which returns the new item's Uri.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
