// Stand-in for the card library's rounded-rect background drawable.
package card;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class CardBackground extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    public final RectF inner = new RectF();
    private float elevation;
    private boolean compatPadding;
    private boolean cornerOverlap = true;

    public CardBackground(int color, float radius) {
        paint.setColor(color);
        this.radius = radius;
    }

    public float getElevation() { return elevation; }

    /**
     * Setters only store, so inner is recomputed on the next bounds change, while the library's
     * drawable recomputes its bounds and invalidates at once.
     */
    public void setElevation(float e) { elevation = e; }

    public boolean getCompatPadding() { return compatPadding; }

    public void setCompatPadding(boolean p) { compatPadding = p; }

    public boolean getCornerOverlap() { return cornerOverlap; }

    public void setCornerOverlap(boolean o) { cornerOverlap = o; }

    public float getRadius() { return radius; }

    public void updateBounds(Rect b) {
        Rect r = new Rect(b == null ? getBounds() : b);
        if (compatPadding) {
            float h = cornerOverlap ? (float) (elevation + (1 - CardShadows.cornerFactor) * radius) : elevation;
            r.inset((int) Math.ceil(h), (int) Math.ceil(CardShadows.verticalPadding(elevation, radius, cornerOverlap)));
        }
        inner.set(r);
    }

    @Override
    protected void onBoundsChange(Rect b) {
        updateBounds(b);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(inner, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) { paint.setAlpha(alpha); }

    @Override
    public void setColorFilter(ColorFilter cf) { paint.setColorFilter(cf); }

    @Override
    public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
