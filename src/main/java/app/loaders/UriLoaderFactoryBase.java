/*
 * Keeps a context and a data class, and on each build call wraps the given file loader and stream
 * loader in a new MediaStoreUriLoader together with them.
 */
package app.loaders;

import android.content.Context;

import app.modelloading.DataLoader;
import app.platform.MediaStoreUriLoader;

public abstract class UriLoaderFactoryBase {
    public final Context context;
    public final Class<?> dataClass;

    public UriLoaderFactoryBase(Context context, Class<?> dataClass) {
        this.context = context;
        this.dataClass = dataClass;
    }

    public DataLoader build(DataLoader fileLoader, DataLoader streamLoader) {
        return new MediaStoreUriLoader(context, fileLoader, streamLoader, dataClass);
    }
}
