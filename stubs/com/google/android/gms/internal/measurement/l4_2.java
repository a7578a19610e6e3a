// Stand-in for the card library's delegate: t is the CardBackground, u the CardView.
package com.google.android.gms.internal.measurement;

import android.view.View;

public class l4_2 {
    public Object t, u;

    public void H(int l, int t, int r, int b) {
        ((View) u).setPadding(l, t, r, b);
    }
}
