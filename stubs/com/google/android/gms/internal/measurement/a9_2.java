// Stand-in for the measurement SDK's flag-supplier holder.
package com.google.android.gms.internal.measurement;

public class a9_2 {
    public static final a9_2 t = new a9_2();

    public Object a() {
        return this;
    }
}
