/*
 * Fills its whole bounds with one fixed color using a single paint. Changes to alpha and color
 * filter are stored on that paint and trigger a redraw. Opacity is always reported as translucent.
 */
package app.ui.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

public class HighlightDrawable : Drawable() {

    private val paint = Paint().apply {
        color = Color.parseColor("#33FFD43A")
    }

    override fun draw(p1: Canvas) {
        p1.drawRect(bounds, paint)
    }

    override fun setAlpha(p1: Int) {
        paint.alpha = p1
        invalidateSelf()
    }

    override fun setColorFilter(p1: ColorFilter?) {
        paint.colorFilter = p1
        invalidateSelf()
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
