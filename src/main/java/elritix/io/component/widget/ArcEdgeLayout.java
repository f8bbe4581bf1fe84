/*
 * Draws a filled arc shape in the configured colour along the bottom edge, on top of the children.
 * The attributes are read once in the constructor. onSizeChanged rebuilds the shared path from the
 * measured size, and dispatchDraw paints that path after the children.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import xr.ArcAttrs;

/**
 * 在底部边缘绘制弧形色块
 */

public class ArcEdgeLayout extends FrameLayout {

    /**
     * Zero gives an arc bulging upward from the bottom edge; any other value takes the else branch
     * in onSizeChanged.
     */
    public final int direction;
    /**
     * Arc depth in pixels; the default of 0 flattens the shape to nothing.
     */
    public final int height;
    public final int color;
    public final Paint paint;
    public final Path path;

    public ArcEdgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray arr = context.obtainStyledAttributes(attrs, ArcAttrs.ArcEdgeLayout);
        direction = arr.getInt(ArcAttrs.ArcEdgeLayout_elritix_arc_direction, 0);
        height = arr.getDimensionPixelSize(ArcAttrs.ArcEdgeLayout_elritix_arc_height, 0);
        color = arr.getColor(ArcAttrs.ArcEdgeLayout_elritix_arc_color, Color.WHITE);
        arr.recycle();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        path = new Path();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
        // Children are drawn first so the arc is painted over them.
        super.dispatchDraw(canvas);
        canvas.save();
        final int color = this.color;
        final Paint paint = this.paint;
        paint.setColor(color);
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        final int direction = this.direction;
        // 方向为 0 时弧形向上凸起
        final int sign = direction == 0 ? -1 : 1;
        final int width = this.getMeasuredWidth();
        final int height = this.getMeasuredHeight();
        final Path path = this.path;
        path.reset();
        path.moveTo(0, height);
        int a = this.height;
        if (direction == 0) {
            // A quadratic curve reaches only halfway to its control point, so the control sits 2a
            // beyond the edge: with height 200 and a 20 the apex lands at y 180.
            path.quadTo(width / 2F, height + sign * a * 2, width, height);
        } else {
            // Both sides rise by a. The control point at height plus a brings the middle of the
            // curve back to exactly the bottom edge, leaving two filled corner wedges.
            path.lineTo(0, height - a);
            path.quadTo(width / 2F, height + a, width, height - a);
            path.lineTo(width, height + 1);
            path.lineTo(0, height + 1);
        }
        path.close();
    }
}
