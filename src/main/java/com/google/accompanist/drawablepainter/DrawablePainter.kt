/*
 * Wraps an Android Drawable as a Compose painter. It forwards alpha, color filter and layout
 * direction to the drawable and draws it onto the draw scope's canvas at the current size. Two
 * state holders connect it to the drawable's callback: h is an invalidation counter and i holds
 * the packed intrinsic size. The b_2 callback rewrites both whenever the drawable invalidates
 * itself, and drawing reads h so that each bump causes a redraw. e must run first, because it
 * installs that callback and starts any Animatable; f and g undo this.
 */
package com.google.accompanist.drawablepainter

import android.graphics.ColorFilter
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.n2_2
import androidx.compose.runtime.x1_2
import androidx.compose.runtime.y_2
import androidx.compose.ui.graphics.drawscope.e_2
import androidx.compose.ui.graphics.t_2
import androidx.compose.ui.graphics.w_2
import androidx.compose.ui.unit.LayoutDirection
import geometry.PackedSize
import kotlin.math.roundToInt

class DrawablePainter(@JvmField val drawable: Drawable) : androidx.compose.ui.graphics.painter.c_2(), x1_2 {
    @JvmField
    val h: MutableState = y_2.A(0)

    @JvmField
    val i: MutableState = y_2.A(
        PackedSize(
            if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
                com.google.android.play.core.appupdate.c_2.b(drawable.intrinsicWidth, drawable.intrinsicHeight)
            } else {
                // Packed value of an unspecified size
                9205357640488583168L
            },
        ),
    )

    @JvmField
    val j: Lazy<b_2> = lazy { b_2(this) }

    init {
        // Bounds are set only when the intrinsic size is known; otherwise they stay unset until
        // the first draw, which always sets them.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun a(f: Float): Boolean {
        // Maps alpha from the 0..1 range to 0..255. For example, 0.5 gives 127.5, which rounds to
        // 128; out-of-range input such as 1.2 gives 306, which is clamped to 255.
        drawable.alpha = (f * 255).roundToInt().coerceIn(0, 255)

        return true
    }

    override fun b(w_: w_2?): Boolean {
        val filter: ColorFilter? = w_?.a
        drawable.colorFilter = filter

        return true
    }

    override fun c(layoutDirection: LayoutDirection) {
        drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
                LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
            },
        )
    }

    // Updates the Drawable's callback when we're remembered
    override fun e() {
        // The lazy callback is built on first use and the same b_2 instance is reused on every
        // later call.
        drawable.callback = j.value
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }

    // Clears the Drawable's callback when we're forgotten
    override fun f() {
        // Being forgotten and g share one teardown path.
        g()
    }

    override fun g() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        // Once the callback is cleared, later invalidations no longer change h or i, so the
        // painter stops redrawing on them.
        drawable.callback = null
    }

    /**
     * Reports the size most recently stored in i, which b_2 refreshes on each invalidation.
     */
    override fun h(): Long = ((i as n2_2<Any?>).value as PackedSize).packedValue

    override fun e_2.i() {
        val canvas: t_2 = this.y0().B()
        // Read the mutable state so that we subscribe to the invalidation counter
        ((this@DrawablePainter.h as n2_2<Any?>).value as Number).toInt()

        val width = PackedSize.width(this.g()).roundToInt()
        val height = PackedSize.height(this.g()).roundToInt()

        // Bounds follow the draw size on every frame and replace any bounds set in init.
        drawable.setBounds(0, 0, width, height)

        // The try/finally makes sure f() runs on the canvas after k() even if draw throws.
        try {
            canvas.k()
            drawable.draw(androidx.compose.ui.graphics.d_2.b(canvas))
        } finally {
            canvas.f()
        }
    }
}
