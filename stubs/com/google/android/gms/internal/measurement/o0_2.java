// Stand-in for the DI library's logger (obfuscated name); s is the view-model key of the creation extras
package com.google.android.gms.internal.measurement;

import android.util.Log;
import sb.a_2;

public class o0_2 {
    public static final Object s = "androidx.lifecycle.ViewModelProvider.DefaultKey";
    public final a_2 level;

    public o0_2(a_2 level) {
        this.level = level;
    }

    public boolean t(a_2 l) {
        return l.ordinal() >= level.ordinal();
    }

    public void o(a_2 l, String msg) {
        if (t(l)) Log.i("DI", msg);
    }
}
