/*
 * Draws an animated ring of dotCount dots whose sizes step around the circle and shift as progress
 * advances. onBoundsChange sizes the dots from the largest square in the bounds. While start has
 * it running, run advances progress and reschedules itself every frameDelay ms. draw reads
 * progress, dotRadius and the color picked by onStateChange.
 */
package app.widget

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock

class SpinnerDrawable(val colors: ColorStateList) : Drawable(), Animatable, Runnable {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var color = colors.defaultColor

    // Square area the spinner is drawn in
    val circleBounds = Rect()
    var progress = 0f

    // Number of dots in the circle
    val dotCount = 10

    // Radius of a dot in the circle
    var dotRadius = 1f
    var running = false
    var lastFrameTime: Long = 0
    val frameDelay = 15

    init {
        paint.style = Paint.Style.FILL
    }

    override fun draw(canvas: Canvas) {
        paint.color = color

        val angle = 360f / dotCount
        val dx = dotRadius / dotCount

        canvas.save()
        canvas.translate(bounds.width().toFloat() / 2, 0f)

        for (i in 0 until dotCount) {
            // After the translate, the pivot is the centre of the bounds, and because each
            // rotation comes before its draw, dot i lands at (i+1)·36°.
            canvas.rotate(angle, 0f, (bounds.height() / 2).toFloat())
            // Dot i gets radius dotRadius − |progress + dotRadius − i·dx| mod dotRadius. With
            // dotRadius 10 and progress 0, dx is 1, so dots 0 to 9 get radii 10, 1, 2 … 9.
            canvas.drawCircle(
                0f,
                dotRadius,
                dotRadius - Math.abs(progress + dotRadius - i * dx) % dotRadius,
                paint
            )
        }

        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        val dimens = Math.min(bounds.width(), bounds.height())
        circleBounds[bounds.left, bounds.top, bounds.left + dimens] = bounds.top + dimens

        // slope is the chord between neighbouring dots on a unit circle, about 0.618 for 10 dots.
        // R·slope/(2+slope) is the radius at which neighbours on the ring just touch, and 0.7
        // shrinks that. A 60 px square gives 30·0.236·0.7 ≈ 4.96.
        val slope = Math.sqrt(2.0 - Math.cos(2 * Math.PI / dotCount) * 2.0)
        dotRadius = (circleBounds.width() / 2 * slope / (2.0 + slope) * 0.7).toFloat()

        invalidateSelf()
    }

    override fun isStateful(): Boolean = true

    override fun onStateChange(state: IntArray): Boolean {
        // Falls back to the current color, and returns true only when the color changed, so a
        // redraw happens only then.
        val newColor: Int = colors.getColorForState(state, color)
        val changed = newColor != color
        color = newColor
        if (changed) {
            invalidateSelf()
        }
        return changed
    }

    override fun isRunning(): Boolean = running

    override fun run() {
        val now = SystemClock.uptimeMillis()
        val delta = now - lastFrameTime
        lastFrameTime = now
        // Because it uses the measured delta, each 15 ms adds dotRadius/60, and a full cycle takes
        // about 900 ms however the frames are timed; the modulo keeps progress below dotRadius.
        progress = (dotRadius / 60 * delta / frameDelay + progress) % dotRadius
        scheduleSelf(this, now + frameDelay)
        invalidateSelf()
    }

    override fun start() {
        if (running) {
            return
        }
        running = true
        // Seeding lastFrameTime keeps the first delta in run small rather than the whole uptime.
        lastFrameTime = SystemClock.uptimeMillis()
        scheduleSelf(this, 0L)
        invalidateSelf()
    }

    override fun stop() {
        if (running) {
            running = false
            unscheduleSelf(this)
            invalidateSelf()
        }
    }
}
