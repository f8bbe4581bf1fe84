/*
 * Draws a horizontal gauge: an outlined rounded body, a small filled tab on its right end, and an
 * inner bar filled in proportion to progress, a percentage that starts at 100. All three share one
 * paint, whose alpha and colour filter the setters change before invalidating.
 */
package app.ui.drawable;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class ProgressDrawable extends Drawable {

    public float progress;

    public final Paint paint;

    public final RectF rect;

    public ProgressDrawable() {
        super();

        this.progress = 100.0F;

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.rect = new RectF();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int height = bounds.height();

        float l = bounds.left;
        float t = bounds.top;
        float r = bounds.right - height / 4;
        float b = bounds.bottom;
        RectF rectF = this.rect;
        rectF.set(l, t, r, b);
        Paint paint = this.paint;
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(rectF, 2, 2, paint);

        l = rectF.right;
        t = rectF.top;
        r = l + height / 4.0F;
        b = t + height * 3 / 4.0F;
        rectF.set(l, t + height / 4.0F, r, b);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rectF, 2, 2, paint);

        // Example: bounds 100 by 20 at density 2 give a body 95 wide, a tab from x 95 to 100
        // spanning y 5 to 15, and, at progress 50, a bar from x 2 to 46.5.
        int width = bounds.width() - height / 4;
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // The bar is inset by one dp (the density in pixels) on the left, top and bottom, so it
        // sits inside the outline.
        float pw = (width - scale) * this.progress / 100;
        rectF.set(bounds.left + scale, bounds.top + scale, bounds.left + pw, bounds.bottom - scale);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawRoundRect(rectF, 2, 0, paint);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }
}
