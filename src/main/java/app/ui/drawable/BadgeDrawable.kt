/*
 * Draws a text label on top of a background drawable. The background is sized to the label's
 * measured width plus padding and centred horizontally in the bounds. getIntrinsicWidth uses the
 * same width sum as drawContent, so a badge laid out at its intrinsic width has a background that
 * fills it.
 */
package app.ui.drawable

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import dimen.DimenUtils
import util.HashUtils

class BadgeDrawable(val drawable: Drawable?, val bgColor: Int, val postText: String) : BasePaintDrawable() {
    /**
     * Vertical inset applied to both the top and bottom of the background.
     */
    val v: Int = DimenUtils.dp2px(4f).toInt()

    /**
     * h and hEnd pad the text before and after it inside the background width.
     */
    val h: Int = DimenUtils.dp2px(2f).toInt()

    val hEnd: Int = DimenUtils.dp2px(2f).toInt()

    /**
     * Without a background drawable, the base Drawable's intrinsic height is used.
     */
    override fun getIntrinsicHeight(): Int = drawable?.getIntrinsicHeight() ?: super.getIntrinsicHeight()

    override fun getIntrinsicWidth(): Int = (getPaint().measureText(postText) + h + hEnd).toInt() + DimenUtils.dp2px(6f).toInt()

    /**
     * Returns a fresh Paint on each call, carrying the badge color and a 9sp text size.
     */
    override fun getPaint() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = bgColor
        textSize = DimenUtils.sp2px(9f)
    }

    val textBounds by lazy {
        Rect()
    }
    override fun Canvas.drawContent() {

        val paint = getPaint()
        val textWidth = paint.measureText(postText)

        val size = h + textWidth + hEnd + DimenUtils.dp2px(6f).toInt()
        val start = this@BadgeDrawable.bounds.left.toFloat() + (this@BadgeDrawable.bounds.width() - size) / 2f
        val end = start + size
        val top = this@BadgeDrawable.bounds.top + v
        val bottom = this@BadgeDrawable.bounds.bottom - v
        drawable?.setBounds(start.toInt(), top, end.toInt(), bottom)
        drawable?.draw(this)

        val txtc1 = HashUtils.centeredStart(size, textWidth, 2f, start) + DimenUtils.dp2px(2f).toInt()

        // Puts the baseline so the measured text box sits vertically centred, raised by 0.5dp. For
        // example, a height of 40 and text 10 high give bottom minus (15 + 0.5dp).
        val txtc2 = this@BadgeDrawable.bounds.bottom - ((this@BadgeDrawable.bounds.height() - textBounds.also {
            paint.getTextBounds(postText, 0, postText.length, textBounds)
        }.height()) / 2f + DimenUtils.dp2px(0.5f))

        drawText(postText, txtc1, txtc2, paint)
    }
}
