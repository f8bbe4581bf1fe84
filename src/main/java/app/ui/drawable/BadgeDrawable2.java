/*
 * Draws an optional icon, inset by small padding, with a count centred over it, shown as 99+ above
 * 99. getPaint builds the text paint fresh on each draw, in the given colour at 9sp, and one
 * lazily created Rect is reused to measure the text.
 */
package app.ui.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.util2.DimenUtils;

public final class BadgeDrawable2 extends BasePaintDrawable {

    public final Drawable icon;

    public final int color;

    public final int paddingVertical;

    public final int paddingLeft;

    public final int paddingRight;

    public int count;

    public final kotlin.Lazy<Rect> textBoundsHolder;

    public BadgeDrawable2(Drawable icon, int color) {
        super();

        this.icon = icon;
        this.color = color;

        this.paddingVertical = (int) DimenUtils.dpToPixels(4);
        this.paddingLeft = (int) DimenUtils.dpToPixels(1);
        this.paddingRight = (int) DimenUtils.dpToPixels(2);

        this.textBoundsHolder = kotlin.LazyKt.lazy(Rect::new);
    }

    @Override
    public Paint getPaint() {
        // A new Paint per call means that changes made to a returned paint are not kept between
        // draws.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(this.color);
        paint.setTextSize(DimenUtils.spToPixels(9));
        return paint;
    }

    @Override
    public void drawContent(Canvas canvas) {
        Drawable icon = this.icon;
        if (icon != null) {
            Rect bounds = getBounds();
            icon.setBounds(bounds.left + this.paddingLeft, bounds.top + this.paddingVertical, bounds.right - this.paddingRight, bounds.bottom - this.paddingVertical);
        }
        if (icon != null) {
            icon.draw(canvas);
        }

        String cnt = this.count > 99 ? "99+" : String.valueOf(this.count);

        Paint paint = getPaint();
        paint.getTextBounds(cnt, 0, cnt.length(), (Rect) this.textBoundsHolder.getValue());
        float textWidth = paint.measureText(cnt);
        Rect textBounds = (Rect) this.textBoundsHolder.getValue();
        // getTextBounds gives the tight glyph box; its width is replaced by measureText's advance
        // while its height is kept.
        textBounds.set(0, 0, (int) textWidth, textBounds.height());

        float centerX = (getBounds().width() - textBounds.width()) / 2.0F;
        float centerY = (getBounds().height() - textBounds.height()) / 2.0F;
        float height = centerY + DimenUtils.dpToPixels(0.5F);
        // Example: bounds 40 by 20 and text 12 by 8 put the text at x left+14, with its baseline 6
        // plus half a dp above the bottom.
        canvas.drawText(cnt, getBounds().left + centerX, getBounds().bottom - height, paint);
    }
}
