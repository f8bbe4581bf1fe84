package group.mix.ad.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import net.lorrefen.freenovel.R

/**
 * The skip control over a full-screen ad: shows the seconds left of the time set with setTime once
 * started, then offers the skip and tells the listener set with setOnCountDownFinish.
 */
class MixCountDownSkipView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private var seconds = 0L
    private var timer: CountDownTimer? = null
    private var finishListener: (() -> Unit)? = null

    init {
        text = context.getString(R.string.ad_skip)
    }

    fun setTime(seconds: Long) {
        this.seconds = seconds
    }

    fun setOnCountDownFinish(listener: () -> Unit) {
        finishListener = listener
    }

    fun start() {
        timer?.cancel()
        text = context.getString(R.string.ad_skip_countdown, seconds)
        timer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                text = context.getString(R.string.ad_skip_countdown, (millisUntilFinished + 999L) / 1000L)
            }

            override fun onFinish() {
                text = context.getString(R.string.ad_skip)
                finishListener?.invoke()
            }
        }.start()
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        super.onDetachedFromWindow()
    }
}
