// Stand-in for the card library's CardView.
package androidx.cardview.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    private boolean useCompatPadding;
    private boolean preventCornerOverlap = true;

    public CardView(Context c) {
        super(c);
    }

    public boolean getUseCompatPadding() { return useCompatPadding; }

    /**
     * These setters only store flags; the library's CardView re-pads itself.
     */
    public void setUseCompatPadding(boolean v) { useCompatPadding = v; }

    public boolean getPreventCornerOverlap() { return preventCornerOverlap; }

    public void setPreventCornerOverlap(boolean v) { preventCornerOverlap = v; }
}
