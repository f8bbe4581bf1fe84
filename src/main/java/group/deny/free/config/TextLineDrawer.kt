package group.deny.free.config

import android.graphics.Canvas
import android.graphics.Paint
import reader.text.TextLine
import kotlin.math.abs

/** Draws one laid-out line of text at its top, justified to width unless it ends a paragraph. */
object TextLineDrawer {

    @JvmStatic
    fun drawLine(canvas: Canvas, text: CharSequence, line: TextLine, width: Float, indent: Float, paint: Paint, justify: Boolean) {
        val words = line.words
        var x = if (line.paragraphStart) indent else 0f
        // The line's width already holds the indent, so the gap spreads only what is left.
        val gap = if (justify && !line.paragraphEnd && words.size > 1) (width - line.width) / (words.size - 1) else 0f
        val baseline = line.top + abs(paint.ascent())
        for (word in words) {
            canvas.drawText(text, word.offsetInText, word.offsetInText + word.length, x, baseline, paint)
            x += word.width + gap
        }
        if (words.lastOrNull()?.hyphen == true && !line.paragraphEnd) {
            canvas.drawText("-", x - gap, baseline, paint)
        }
    }
}
