/*
 * Reserves space in text without drawing anything: draw is empty, and getSize returns a width of
 * 0. getSize records the paint's font metrics and copies them into the line's metrics, so the line
 * keeps the font's normal height. It also marks the span as laid out, and heightRespectFontSize
 * can be read only after that.
 */
package text.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import v0.Preconditions2

class PlaceholderSpan : ReplacementSpan() {
    private var width = 0
    private var height = 0
    /**
     * Assigned in getSize; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var fontMetrics: Paint.FontMetricsInt
        private set

    private var laidOut = false

    val heightRespectFontSize: Int
        get() {
            // Calls Preconditions2.throwIllegalState until getSize has run at least once.
            if (!laidOut) Preconditions2.throwIllegalState("PlaceholderSpan is not laid out yet.")
            return height
        }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fmi: Paint.FontMetricsInt?): Int {
        // laidOut is set first, so reading heightRespectFontSize inside the fmi block below passes
        // its check.
        laidOut = true

        paint.textSize
        fontMetrics = paint.fontMetricsInt
        // Font metrics normally have a negative ascent and a positive descent, for example -20 and
        // 5; descent at or above ascent is rejected.
        if (fontMetrics.descent <= fontMetrics.ascent) {
            Preconditions2.throwIllegalArgument("Invalid fontMetrics: line height can not be negative.")
        }

        // Width and height are both 0, so the span takes no horizontal space.
        width = ceil(0.0).toInt()
        height = ceil(0.0).toInt()

        // update metrics
        fmi?.run {
            fmi.ascent = fontMetrics.ascent
            fmi.descent = fontMetrics.descent
            fmi.leading = fontMetrics.leading

            // With height 0 the threshold is 0, so only a positive ascent is raised to 0; an
            // ascent of -20 stays -20.
            if (ascent > -heightRespectFontSize) {
                ascent = -heightRespectFontSize
            }
            // top is kept at or above ascent and bottom at or below descent, so the line's
            // extremes cover the copied ascent and descent.
            fmi.top = min(fontMetrics.top, ascent)
            fmi.bottom = max(fontMetrics.bottom, descent)
        }

        if (!laidOut) Preconditions2.throwIllegalState("PlaceholderSpan is not laid out yet.")
        return width
    }
}
