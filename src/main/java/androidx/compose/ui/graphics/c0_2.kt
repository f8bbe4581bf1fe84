package androidx.compose.ui.graphics

import android.graphics.RectF

/** Rectangles and colours as the merged code uses them: B(rect) copies a platform RectF; d(r, g, b, a) is a colour, z(colour) its ARGB int. */
object c0_2 {
    @JvmStatic
    fun d(red: Int, green: Int, blue: Int, alpha: Int): Long = Color(red, green, blue, alpha).value.toLong()

    @JvmStatic
    fun z(color: Long): Int = Color(color.toULong()).toArgb()

    @JvmStatic
    fun B(rect: RectF): Rect = Rect(rect.left, rect.top, rect.right, rect.bottom)

    /** Left [a], top [b], right [c], bottom [d]; h(other) tells whether they overlap, c() is the centre packed as (x, y). */
    class Rect(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float) {
        fun h(other: Rect): Boolean = c > other.a && other.c > a && d > other.b && other.d > b

        fun c(): Long {
            val x = (a + c) / 2f
            val y = (b + d) / 2f
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }
    }
}
