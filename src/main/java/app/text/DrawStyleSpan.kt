/*
 * Applies a Compose DrawStyle to the TextPaint of the text it covers, as a CharacterStyle marked
 * UpdateAppearance so that only drawing, not layout, depends on it. Fill switches the paint to
 * fill, Stroke switches it to stroke and copies width, miter, join and cap, and any other style
 * throws.
 */
package app.text

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

class DrawStyleSpan(val drawStyle: DrawStyle) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(paint: TextPaint?) {
        // A null paint leaves nothing to change.
        paint?.let {
            if (drawStyle == Fill) {
                it.style = Paint.Style.FILL
            } else {
                if (drawStyle !is Stroke) {
                    throw NoWhenBranchMatchedException()
                }
                val stroke = drawStyle as Stroke
                it.style = Paint.Style.STROKE
                it.strokeWidth = stroke.width
                it.strokeMiter = stroke.miter
                // Joins and caps outside the three known values fall back to MITER and BUTT.
                it.strokeJoin = when (stroke.join) {
                    StrokeJoin.Miter -> Paint.Join.MITER
                    StrokeJoin.Round -> Paint.Join.ROUND
                    StrokeJoin.Bevel -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }
                it.strokeCap = when (stroke.cap) {
                    StrokeCap.Butt -> Paint.Cap.BUTT
                    StrokeCap.Round -> Paint.Cap.ROUND
                    StrokeCap.Square -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }
                // The paint's path effect is cleared. The Stroke's own pathEffect is not carried
                // over.
                it.pathEffect = null
            }
        }
    }

}
