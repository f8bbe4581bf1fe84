package app.text

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.drawscope.f_2
import androidx.compose.ui.graphics.drawscope.h_2
import androidx.compose.ui.graphics.drawscope.i_2

class DrawStyleSpan(val drawStyle: f_2) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(paint: TextPaint?) {
        paint?.let {
            // The fill style is compared by identity. Anything other than that or a stroke style
            // throws, as an exhaustive when would.
            if (drawStyle == h_2) {
                it.style = Paint.Style.FILL
            } else {
                if (drawStyle !is i_2) {
                    throw NoWhenBranchMatchedException()
                }
                val stroke = drawStyle as i_2
                it.style = Paint.Style.STROKE
                it.strokeWidth = stroke.a
                it.strokeMiter = stroke.b
                // Unrecognised join and cap codes fall back to the Paint defaults, MITER and BUTT.
                it.strokeJoin = when (stroke.d) {
                    0 -> Paint.Join.MITER
                    1 -> Paint.Join.ROUND
                    2 -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }
                it.strokeCap = when (stroke.c) {
                    0 -> Paint.Cap.BUTT
                    1 -> Paint.Cap.ROUND
                    2 -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }
                // Any path effect set earlier on this reused paint is cleared.
                it.pathEffect = null
            }
        }
    }

}
