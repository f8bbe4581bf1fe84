/*
 * A text view that counts down to an end time and shows the time left. The end is kept in whole
 * seconds of SystemClock.elapsedRealtime and is set from either a wall-clock end (setElapseTime)
 * or a duration (setLimitDuring). A value of 0 means no end is set. While running, a ticker posted
 * on the view redraws the text every 20ms, and it calls onTimerFinishListener once the end has
 * passed. Attaching to a window starts the ticker if an end is set, and detaching stops it.
 */
package net.lorrefen.freenovel.widgets

import android.content.Context
import android.os.SystemClock
import android.text.SpannableString
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import config.AppConfig
import java.util.Locale

class LimitChronometer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs, 0) {

    /**
     * Counts in seconds on the elapsedRealtime clock, which does not jump when the wall clock is
     * changed.
     */
    private var limitEndTime = 0L
    private var running = false
    var onTimerFinishListener: (() -> Unit)? = null
    private var timePattern: String? = null
    private var timePatternIsMinAndSecond = false
    var spannableListener: ((Long) -> SpannableString?)? = null
    private var formatStyled = false

    fun setStyled(styles: Boolean) {
        formatStyled = styles
        requestLayout()
        invalidate()
    }

    /**
     * `time` is a wall-clock end time in seconds. Example: wall clock 1000s, time 1060,
     * elapsedRealtime 500s gives an end of 560, plus AppConfig.serverTimeOffset() added as seconds.
     */
    private fun calculateEndTime(time: Long) {
        limitEndTime = SystemClock.elapsedRealtime()
            .div(1000) + (time - System.currentTimeMillis().div(1000)) +
                AppConfig.serverTimeOffset()
    }

    fun setElapseTime(time: Long) {
        calculateEndTime(time)
    }

    private fun calculateLimitEndTime(duringLimitTime: Long) {
        // Example: elapsedRealtime 500s with a duration of 90 gives an end of 590.
        limitEndTime = SystemClock.elapsedRealtime().div(1000) + duringLimitTime
    }

    @Synchronized
    fun start() {
        // Needs an end time first. The running flag stops a second ticker from being posted.
        if (limitEndTime != 0L && !running) {
            running = true;
            post(ticker);
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow();
        if (limitEndTime != 0L && !running) {
            running = true;
            post(ticker);
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow();
        running = false;
        removeCallbacks(ticker);
    }

    private val ticker: Runnable = Runnable {
        if (running) {
            val now = SystemClock.elapsedRealtime().div(1000)
            // diff is the whole seconds left. The check holds while diff is zero or more, so the
            // zero value stays on screen for the final second before the finish listener fires.
            val diff = limitEndTime - now

            if (diff.times(1000) >= 0L) {
                if (timePatternIsMinAndSecond && formatStyled) {
                    // In styled minute-second mode the pattern is overwritten for good, and
                    // spannableListener can replace the text with its own span for diff. Example:
                    // 125 seconds shows 02:05.
                    timePattern = "%02d:%02d"
                    val timeStr = String.format(
                        Locale.getDefault(),
                        timePattern!!,
                        diff / 60,
                        diff % 60
                    )
                    text =
                        spannableListener?.invoke(diff) ?: SpannableString(timeStr)
                } else if (timePattern.isNullOrEmpty()) {
                    // With no pattern the text shows hours, minutes and seconds. Example: 3725
                    // seconds gives 01:02:05.
                    text = String.format(Locale.getDefault(), "%02d:%02d:%02d", diff / 3600, diff % 3600 / 60, diff % 60)
                } else {
                    // A custom pattern receives minutes, then seconds.
                    text = String.format(
                        Locale.getDefault(),
                        timePattern!!,
                        diff / 60,
                        diff % 60
                    )
                }
                // Posts itself again, so the text is redrawn many times within each second.
                postDelayed(ticker, 20)
            } else {
                running = false
                onTimerFinishListener?.invoke()
            }
        }
    }

    // ============================================================================
    // public methods
    // ============================================================================

    fun setLimitDuring(limitTime: Long) {
        calculateLimitEndTime(limitTime)
    }

    fun setTimePatterIsMinAndSecond(minAndSecond: Boolean) {
        timePatternIsMinAndSecond = minAndSecond
    }

    fun setTimePattern(pattern: String?) {
        timePattern = pattern
    }

}
