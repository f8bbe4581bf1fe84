/*
 * Shows a tip card built from the send_gift_tip_dia layout, inside a padded, elevated container
 * drawn above its siblings. Until its first layout, each measure shifts the card up by its own
 * height. Once attached, it posts a TipSendGiftAction with code 0. dismiss slides the card up by
 * its height, with codes 2 and 1 as its start and end actions. A tap on the container cancels any
 * animation and dismisses the card.
 */
package net.lorrefen.freenovel.widgets.swipedismiss

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.annotation.UiThread
import app.binding.RootOnlyBinding
import app.dimen.dpToPx
import app.dimen.dpToPxFloat
import app.ui.actions.TipSendGiftAction
import app.util.SdkUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.lorrefen.freenovel.R

@UiThread
class TipSendGiftView(context: Context) : FrameLayout(context, null, 0), View.OnClickListener {

    val binding: RootOnlyBinding
    val uniqueId: Int

    /**
     * Set by setAutoHide and not read in this class; it defaults to 0 ms.
     */
    var autoHideDuration: Long = DEFAULT_VALUE.toLong()

    init {
        id = R.id.notifier_container
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            val margin = 8.dpToPx
            setMargins(margin, margin, margin, margin)
        }
        val itemView = LayoutInflater.from(context).inflate(R.layout.send_gift_tip_dia, null, false)
        binding = RootOnlyBinding.bind(itemView)
        addView(binding.root)

        // The huge Z keeps the card above lower siblings. Padding plus disabled clipping leave
        // space for the 6 dp elevation shadow.
        translationZ = Int.MAX_VALUE.toFloat()
        elevation = 6f.dpToPxFloat
        clipToPadding = false
        clipChildren = false
        val padding = 4.dpToPx
        setPadding(padding, padding, padding, padding)
        setOnClickListener(this)

        uniqueId = SdkUtils.getStatusBarHeight()
    }

    /**
     * Replaces the params outright, so width and height reset to MATCH_PARENT and WRAP_CONTENT.
     * The margin is in pixels.
     */
    fun setMargin(margin: Int) {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            setMargins(margin, margin, margin, margin)
        }
    }

    fun setAutoHide(duringMills: Long) {
        autoHideDuration = duringMills
    }

    /**
     * Once this is set, the inflated root takes taps over its own area, so those taps no longer
     * reach onClick and do not dismiss the card.
     */
    fun setOnRootViewClickListener(listener: OnClickListener) {
        binding.root.setOnClickListener(listener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // run in the end of message queue
        post(TipSendGiftAction(this, 0))
    }

    fun dismiss() {
        animate().apply {
            startDelay = 0L
            interpolator = AccelerateDecelerateInterpolator()
            withStartAction(TipSendGiftAction(this@TipSendGiftView, 2))
            withEndAction(TipSendGiftAction(this@TipSendGiftView, 1))
            // The offset is the height at call time; a card of height 0 gets a target of 0.
            translationY(-height.toFloat())
        }.start()
    }

    override fun onClick(v: View) {
        // Stops a running slide so that dismiss starts from the current position.
        animate().cancel()
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Ends any slide once the card is detached.
        animate().cancel()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Each measure before the first layout resets the offset to minus the measured height,
        // keeping the card above its top edge until something animates it in.
        if (!isLaidOut) {
            translationY = -measuredHeight.toFloat()
        }

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
