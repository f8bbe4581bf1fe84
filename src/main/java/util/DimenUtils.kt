package util

import android.content.res.Resources
import android.util.TypedValue
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Converts dp and sp to pixels with the system display metrics. */
object DimenUtils {
    @JvmStatic fun dpToPx(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)
    @JvmStatic fun dpToPx(dp: Int): Int = Math.round(dpToPx(dp.toFloat()))
    @JvmStatic fun dp(dp: Float): Float = dpToPx(dp)
    @JvmStatic fun dp(dp: Int): Int = dpToPx(dp)
    @JvmStatic fun dimen(dp: Int): Float = dpToPx(dp.toFloat())
    @JvmStatic fun toPx(dp: Float): Float = dpToPx(dp)
    @JvmStatic fun toPx(dp: Int): Int = dpToPx(dp)
    @JvmStatic fun toPxFloat(dp: Float): Float = dpToPx(dp)
    @JvmStatic fun spToPx(sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics)
    @JvmStatic fun spToPx(sp: Int): Float = spToPx(sp.toFloat())
    @JvmStatic fun dp2px(dp: Float): Float = dpToPx(dp)
    @JvmStatic fun dpToPxF(dp: Int): Float = dpToPx(dp.toFloat())
    @JvmStatic fun sp2px(sp: Float): Float = spToPx(sp)
    /** A moment in milliseconds as the lists show it, e.g. "14 Dec, 2026 01:58:00" (English month names on every device). */
    @JvmStatic fun formatTime(millis: Long): String = SimpleDateFormat("dd MMM, yyyy HH:mm:ss", Locale.ENGLISH).format(Date(millis))
}

/** This many dp in pixels. */
val Float.dp: Float get() = DimenUtils.dpToPx(this)
val Int.dp: Float get() = DimenUtils.dpToPx(toFloat())
