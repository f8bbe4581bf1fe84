/*
 * Sets up the paint and offsets for drawing a highlight: a dithered, antialiased white paint, with
 * a solid blur mask when blurRadius is positive. The path is built lazily on first access, and
 * bounds is null until it is assigned.
 */
package group.deny.highlight.shape;

import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class HighlightShape {
    public final Paint paint;
    public final float dx;
    public final float dy;
    public final Lazy path = LazyKt.lazy(HighlightShape$path$2.INSTANCE);
    public RectF bounds;

    public HighlightShape(float dx, float dy, float blurRadius) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setColor(Color.WHITE);
        this.paint = paint;
        // A zero or negative radius leaves the paint without a mask filter, since BlurMaskFilter
        // rejects radii that are not positive.
        if (blurRadius > 0.0f) {
            this.paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID));
        }
        this.dx = dx;
        this.dy = dy;
    }
}
