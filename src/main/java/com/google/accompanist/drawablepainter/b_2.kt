package com.google.accompanist.drawablepainter

import android.graphics.drawable.Drawable
import android.os.Handler
import androidx.compose.runtime.n2_2
import geometry.PackedSize

/**
 * A [Drawable.Callback] for a [DrawablePainter]: on [invalidateDrawable] it bumps the painter's
 * invalidation counter and refreshes its size, and it schedules work on the main-thread handler.
 */
class b_2(@JvmField val a: DrawablePainter) : Drawable.Callback {
    /**
     * Each invalidation increments the counter that drawing reads, so a redraw follows even when
     * the size is unchanged.
     */
    override fun invalidateDrawable(d: Drawable) {
        val painter = a
        val count = ((painter.h as n2_2<Any?>).value as Number).toInt() + 1
        (painter.h as n2_2<Any?>).value = count
        val drawable = painter.drawable
        // A negative intrinsic dimension means there is no intrinsic size, so the size state takes
        // the unspecified value.
        val size = if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            com.google.android.play.core.appupdate.c_2.b(drawable.intrinsicWidth, drawable.intrinsicHeight)
        } else {
            // Packed value of an unspecified size
            9205357640488583168L
        }
        (painter.i as n2_2<Any?>).value = PackedSize(size)
    }

    /**
     * when is in uptime milliseconds, as Handler.postAtTime expects.
     */
    override fun scheduleDrawable(d: Drawable, what: Runnable, `when`: Long) {
        ((d_2.a as Lazy<*>).value as Handler).postAtTime(what, `when`)
    }

    /**
     * Removes every pending post of this runnable.
     */
    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        ((d_2.a as Lazy<*>).value as Handler).removeCallbacks(what)
    }
}
