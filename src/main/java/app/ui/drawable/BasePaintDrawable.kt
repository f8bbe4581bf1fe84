/*
 * Base class for drawables that draw through a single Paint. Subclasses supply the paint and a
 * Canvas extension; draw, alpha and color filter are final here and route through them. Opacity is
 * always reported as translucent.
 */
package app.ui.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

public abstract class BasePaintDrawable : Drawable() {
    abstract fun getPaint(): Paint
    abstract fun Canvas.drawContent()
    final override fun draw(canvas: Canvas) = canvas.drawContent()
    final override fun setAlpha(p1: Int) {
        // Writes the value to the paint returned by getPaint and then requests a redraw.
        getPaint().alpha = p1
        invalidateSelf()
    }

    final override fun setColorFilter(p1: ColorFilter?) {
        getPaint().colorFilter = p1
        invalidateSelf()
    }

    final override fun getOpacity() = PixelFormat.TRANSLUCENT
}
