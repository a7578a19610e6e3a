// Stand-in for the measurement SDK's long flag.
package com.google.android.gms.internal.measurement;

public class c9_2 {
    public static final c9_2 T = new c9_2();

    public volatile Long value = 0L;

    public Object a() {
        return value;
    }
}
