/*
 * Shows a notification card: an inflated layout with an icon, a message and a button, inside a
 * padded, elevated container drawn above its siblings. Until its first layout, each measure shifts
 * the card up by its own height. Once attached, it posts a NotifierAction with code 2. A tap on
 * the card outside the button cancels any running animation and calls dismiss. dismiss slides the
 * card up by its height, with NotifierAction codes 1 and 0 as its start and end actions.
 */
package net.lorrefen.freenovel.widgets.swipedismiss

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.UiThread
import app.binding.NotifierCardBinding
import app.dimen.dpToPx
import app.dimen.dpToPxFloat
import app.ui.actions.NotifierAction
import app.util.SdkUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.lorrefen.freenovel.R

@UiThread
class NotifierView(context: Context) : FrameLayout(context, null, 0), View.OnClickListener {

    val binding: NotifierCardBinding
    val uniqueId: Int

    /**
     * Set by setAutoHide and not read in this class; it starts at DEFAULT_VALUE, which is 0 ms.
     */
    var autoHideDuration: Long = DEFAULT_VALUE.toLong()

    init {
        id = R.id.notifier_container
        // The card spans the full width, takes the height of its content and has an 8 dp margin on
        // every side.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            val margin = 8.dpToPx
            setMargins(margin, margin, margin, margin)
        }
        val itemView = LayoutInflater.from(context).inflate(R.layout.notifier_view_layout, null, false)
        binding = NotifierCardBinding.bind(itemView)
        addView(binding.root)

        // A Z of Int.MAX_VALUE draws the card above siblings with a lower Z. The 6 dp elevation
        // casts a shadow, and turning off clipping together with the 4 dp padding leaves room for
        // that shadow to show.
        translationZ = Int.MAX_VALUE.toFloat()
        elevation = 6f.dpToPxFloat
        clipToPadding = false
        clipChildren = false
        val padding = 4.dpToPx
        setPadding(padding, padding, padding, padding)
        setOnClickListener(this)

        uniqueId = SdkUtils.getStatusBarHeight()
    }

    fun setIcon(@DrawableRes resId: Int) {
        binding.notifierIcon.setImageResource(resId)
    }

    /**
     * Replaces the whole params object, so width and height go back to MATCH_PARENT and
     * WRAP_CONTENT. The margin is taken in pixels and applied to all four sides.
     */
    fun setMargin(margin: Int) {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            setMargins(margin, margin, margin, margin)
        }
    }

    fun setMessage(message: CharSequence) {
        binding.notifierMessage.text = message
    }

    fun setAutoHide(duringMills: Long) {
        autoHideDuration = duringMills
    }

    /**
     * The button handles its own clicks, so a tap on it reaches this listener and does not run
     * onClick's dismiss.
     */
    fun setOnButtonClickListener(listener: OnClickListener) {
        binding.notifierButton.setOnClickListener(listener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // run in the end of message queue
        post(NotifierAction(this, 2))
    }

    fun dismiss() {
        // Height is read when dismiss is called; if it is 0, the target offset is 0.
        val h = height.toFloat()
        animate().apply {
            startDelay = 0L
            interpolator = AccelerateDecelerateInterpolator()
            translationY(-h)
            withStartAction(NotifierAction(this@NotifierView, 1))
            withEndAction(NotifierAction(this@NotifierView, 0))
        }.start()
    }

    override fun onClick(v: View) {
        // Cancelling first stops any slide in progress, so dismiss animates from the current
        // offset.
        animate().cancel()
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the slide once the view has left its window.
        animate().cancel()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Each measure before the first layout pushes the view up by its full measured height, so
        // it starts fully hidden above its top edge and a later animation can slide it into view.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (!isLaidOut) {
            translationY = -measuredHeight.toFloat()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
