/*
 * Data loader for media-store content URIs. handles() selects the URIs it accepts, and
 * buildLoadData wraps each one in a LoadRequest that pairs a CacheKey of the URI with a
 * MediaStoreUriFetcher. The fetcher gets the application context, both delegate loaders, the
 * requested size, the options and dataClass, so the loading itself happens there.
 */
package app.platform;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import app.options.LoaderOptions;

import app.modelloading.DataLoader;
import app.modelloading.LoadRequest;

import app.keys.CacheKey;

public final class MediaStoreUriLoader implements DataLoader {
    public final Context appContext;
    public final DataLoader fileLoader;
    public final DataLoader streamLoader;
    public final Class dataClass;

    public MediaStoreUriLoader(
            Context context,
            DataLoader fileLoader,
            DataLoader streamLoader,
            Class dataClass) {
        // Keeps the application context instead of the one passed in, so a loader kept for a long
        // time holds no shorter-lived context.
        this.appContext = context.getApplicationContext();
        this.fileLoader = fileLoader;
        this.streamLoader = streamLoader;
        this.dataClass = dataClass;
    }

    // Media store URIs are only handled from Android Q on.
    @Override
    public final boolean handles(Object o) {
        // Any argument that is not a Uri throws ClassCastException here instead of returning
        // false.
        Uri uri = (Uri) o;
        // Needs both Android Q or later and a media-store content URI; otherwise another
        // loader must handle it.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && uri != null && android.content.ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && android.provider.MediaStore.AUTHORITY.equals(uri.getAuthority());
    }

    @Override
    public final LoadRequest buildLoadData(Object o, int width, int height, LoaderOptions options) {
        // Checks neither version nor scheme, so callers are expected to call handles first; width,
        // height and options pass through unchanged.
        Uri uri = (Uri) o;
        return new LoadRequest(new CacheKey(uri), new MediaStoreUriFetcher(appContext, fileLoader, streamLoader, uri, width, height, options, dataClass));
    }
}
