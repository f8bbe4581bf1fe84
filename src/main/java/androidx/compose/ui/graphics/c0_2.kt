package androidx.compose.ui.graphics

import android.graphics.RectF

/** Rectangles and colours as the merged code uses them: toRect(rect) copies a platform RectF; color(r, g, b, a) is a colour, toArgb(colour) its ARGB int. */
object c0_2 {
    @JvmStatic
    fun color(red: Int, green: Int, blue: Int, alpha: Int): Long = Color(red, green, blue, alpha).value.toLong()

    @JvmStatic
    fun toArgb(color: Long): Int = Color(color.toULong()).toArgb()

    @JvmStatic
    fun toRect(rect: RectF): Rect = Rect(rect.left, rect.top, rect.right, rect.bottom)

    /** overlaps(other) tells whether two rectangles overlap, center() is the centre packed as (x, y). */
    class Rect(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float) {
        fun overlaps(other: Rect): Boolean = right > other.left && other.right > left && bottom > other.top && other.bottom > top

        fun center(): Long {
            val x = (left + right) / 2f
            val y = (top + bottom) / 2f
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }
    }
}
