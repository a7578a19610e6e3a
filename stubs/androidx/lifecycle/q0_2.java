// Stand-in for AndroidX's SavedStateHandle (obfuscated name): a map of saved values
package androidx.lifecycle;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class q0_2 {
    public static final Class[] f = {boolean.class, boolean[].class, double.class, double[].class, int.class, int[].class,
            long.class, long[].class, String.class, String[].class, Binder.class, Bundle.class, byte.class, byte[].class,
            char.class, char[].class, CharSequence.class, CharSequence[].class, ArrayList.class, float.class, float[].class,
            Parcelable.class, Parcelable[].class, Serializable.class, short.class, short[].class, SparseArray.class,
            Size.class, SizeF.class};
    /**
     * Puts into this map skip the type check against f that SavedStateHandle.set enforces.
     */
    public final Map<String, Object> values;

    public q0_2(Map<String, Object> values) {
        this.values = new LinkedHashMap<>(values);
    }
}
