/*
 * Draws a seek bar thumb as a pill-shaped background with the current `text` centred on it in
 * white 12sp type. The pill is the drawable's bounds widened by 5dp on each side, and the text is
 * re-measured on every `draw`, so assigning `text` takes effect on the next redraw. Alpha and
 * colour filter change only the text paint. The drawable asks for an intrinsic size of 36×23dp.
 */
package net.lorrefen.freenovel.app.reader.audio.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

import util.DimenUtils

class SpeedSeekBarThumbDrawable(
        var text: String
) : Drawable() {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = DimenUtils.spToPx(12f)
    }

    private val textBounds = Rect()

    /**
     * Cached on first use. Safe only because the text size is never changed after construction.
     */
    private val mTextHeight by lazy {
        textPaint.fontMetrics.descent - textPaint.fontMetrics.ascent
    }

    private val roundRect = RectF()

    private val backgroundPaint = Paint().apply {
        color = Color.parseColor("#FFD9B45A")
    }

    init {
        // These conversions are evaluated but their results are not used
        DimenUtils.dpToPx(6f)
        DimenUtils.dpToPx(4f)
        DimenUtils.dpToPx(9f)

        // Measured here and again in draw; that width centres the current text horizontally.
        textPaint.getTextBounds(text, 0, text.length, textBounds)
    }


    override fun draw(canvas: Canvas) {
        // Extends 5dp past the bounds on the left and right. A corner radius of half the height
        // gives fully round ends.
        roundRect.set(bounds.left - DimenUtils.dpToPx(5f), bounds.top.toFloat(), bounds.right + DimenUtils.dpToPx(5f), bounds.bottom.toFloat())
        canvas.drawRoundRect(roundRect, roundRect.height() / 2, roundRect.height() / 2, backgroundPaint)
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        // Baseline is the vertically centred line box minus the descent. For example, bounds top 0
        // and height 60, with a text height of 40 and a descent of 10, give a baseline of 10 + 40
        // − 10 = 40.
        canvas.drawText(text, bounds.left + (bounds.width() - textBounds.width()) / 2f, bounds.top + (bounds.height() - mTextHeight) / 2f + mTextHeight - textPaint.fontMetrics.descent, textPaint)
    }


    /**
     * The background paint is left untouched, so fading the thumb fades only its label.
     */
    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getIntrinsicWidth(): Int {
        return DimenUtils.dpToPx(36f).toInt()
    }

    override fun getIntrinsicHeight(): Int {
        return DimenUtils.dpToPx(23f).toInt()
    }

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

}
