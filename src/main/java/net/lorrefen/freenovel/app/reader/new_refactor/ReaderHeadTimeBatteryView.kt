/*
 * Draws one line of text, the current time as HH:mm followed by the battery percent, and sizes
 * itself to fit that text. Setting batteryLevel redraws the view. The time is formatted again on
 * every measure and draw, so the shown minute changes only when something else causes a redraw.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import util.DimenUtils
import kotlin.math.abs

/** The line under the reader's pages: the time of day and the battery level, in small grey text. */
class ReaderHeadTimeBatteryView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFA1A1A1")
        textSize = DimenUtils.toPx(12.0f)
    }

    /** Battery level in percent, as the battery broadcast gives it. */
    var batteryLevel = 100
        set(value) {
            field = value
            // Only a redraw is requested, not a new layout, so the width measured earlier stays;
            // going from 100 to 9, for example, draws "9%" in the space measured for "100%".
            invalidate()
        }

    private fun text() = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date()) + "  " + batteryLevel + "%"

    /**
     * Width is the measured text plus horizontal padding, and height is the ascent-to-descent span
     * plus vertical padding; resolveSize then fits each one to the parent's spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val metrics = paint.fontMetrics
        setMeasuredDimension(
            resolveSize(paint.measureText(text()).toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(abs(metrics.ascent - metrics.descent).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        // The baseline sits at paddingTop plus the ascent's size, so the tallest glyphs start
        // right at the top padding.
        canvas.drawText(text(), paddingLeft.toFloat(), paddingTop + abs(paint.ascent()), paint)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
