/*
 * Stand-in for androidx.core's FileProvider (not on a reachable registry): a(context, authority)
 * gives the path strategy whose b(file) makes the content URI of a file in the cache, and the
 * provider opens that file for a reader that was granted it.
 */
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

public class FileProvider extends ContentProvider {

	public static PathStrategy a(Context context, String authority) {
		return new PathStrategy(context.getCacheDir(), authority);
	}

	public static final class PathStrategy {

		public final File root;

		public final String authority;

		public PathStrategy(File root, String authority) {
			this.root = root;
			this.authority = authority;
		}

		public Uri b(File file) {
			return new Uri.Builder().scheme("content").authority(authority)
					.path(root.toURI().relativize(file.toURI()).getPath()).build();
		}
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), uri.getPath()),
				ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("No external inserts");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("No external updates");
	}
}
