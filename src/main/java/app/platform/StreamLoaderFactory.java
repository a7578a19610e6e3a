/*
 * Picks the data class for the base factory: a type of 1 selects InputStream, and any other value
 * selects ParcelFileDescriptor.
 */
package app.platform;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import app.loaders.UriLoaderFactoryBase;

import java.io.InputStream;

public final class StreamLoaderFactory extends UriLoaderFactoryBase {
    public StreamLoaderFactory(Context context, int type) {
        super(context, type == 1 ? InputStream.class : ParcelFileDescriptor.class);
    }
}
