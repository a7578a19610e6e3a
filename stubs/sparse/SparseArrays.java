// Stand-in for the support library's sparse-array helper.
package sparse;

import android.util.LongSparseArray;

public final class SparseArrays {
    private SparseArrays() {
    }

    public static void clear(LongSparseArray a) {
        a.clear();
    }
}
