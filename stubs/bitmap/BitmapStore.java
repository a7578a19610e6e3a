// Stand-in for the image loader's bitmap pool.
package bitmap;

import android.graphics.Bitmap;

public interface BitmapStore {
    Bitmap get(int w, int h, Bitmap.Config c);

    Bitmap getDirty(int w, int h, Bitmap.Config c);

    void put(Bitmap b);

    void clearMemory();

    void trimMemory(int level);
}
