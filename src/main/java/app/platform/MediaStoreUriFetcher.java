/*
 * Turns a media store Uri into a load request from one of two loaders, picked by the storage mode.
 * On legacy external storage it looks up the entry's DATA path through the content resolver and
 * gives the File to the file loader. Otherwise the stream loader gets the Uri, wrapped by
 * setRequireOriginal when location access is granted. Width, height and options are passed to
 * either loader unchanged.
 */
package app.platform;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.modelloading.DataLoader;
import app.modelloading.LoadRequest;
import app.options.LoaderOptions;

import java.io.File;
import java.io.FileNotFoundException;

public final class MediaStoreUriFetcher {
    public final Context context;
    public final DataLoader fileLoader;
    public final DataLoader streamLoader;
    public final Uri uri;
    public final int width;
    public final int height;
    public final LoaderOptions options;
    public final Class<?> dataClass;

    public MediaStoreUriFetcher(Context context, DataLoader fileLoader, DataLoader streamLoader, Uri uri, int width, int height, LoaderOptions options, Class<?> dataClass) {
        this.context = context;
        this.fileLoader = fileLoader;
        this.streamLoader = streamLoader;
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.options = options;
        this.dataClass = dataClass;
    }

    // Legacy storage reads the file behind the entry; scoped storage reads the uri, with its
    // location metadata kept when ACCESS_MEDIA_LOCATION is granted.
    public LoadRequest buildDelegate() throws FileNotFoundException {
        if (Environment.isExternalStorageLegacy()) {
            return fileLoader.buildLoadData(queryForFile(), width, height, options);
        }
        Uri toLoad = FrameworkApiHelper.checkMediaLocationPermission(context) == PackageManager.PERMISSION_GRANTED
                ? MediaStore.setRequireOriginal(uri) : uri;
        return streamLoader.buildLoadData(toLoad, width, height, options);
    }

    /**
     * Only the first row is read. A null cursor, no rows, or a null or empty path each becomes
     * FileNotFoundException, and try-with-resources closes the cursor on every exit, including
     * those throws.
     */
    private File queryForFile() throws FileNotFoundException {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                throw new FileNotFoundException("No media store entry for: " + uri);
            }
            // If the provider returns no DATA column, getColumnIndexOrThrow throws
            // IllegalArgumentException rather than FileNotFoundException.
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            if (TextUtils.isEmpty(path)) {
                throw new FileNotFoundException("Empty file path in media store for: " + uri);
            }
            return new File(path);
        }
    }
}
