/*
 * Rotates through a list of strings in a TextSwitcher, sliding each new line up from below as the
 * old line slides out the top. setHotSearchList shows the first item. scrollRunnable advances one
 * step and posts itself again after scrollInterval while attached is true. This class never sets
 * attached to true or posts the runnable first, so a caller must do both. Detaching clears the
 * flag and drops any pending run. Style properties restyle the existing children, and makeView
 * copies them into newly made ones.
 */
package net.lorrefen.freenovel.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher

class TextSwitcherView(context: Context, attrs: AttributeSet?) : TextSwitcher(context, attrs), ViewSwitcher.ViewFactory {
    var currentIndex = 0
        private set
    var attached = false
    private var listener: TextSwitchListener? = null // 监听器
    var items: List<String> = listOf() // 要显示的推荐词
    /**
     * This value is read on every repost, so a change applies from the next switch.
     */
    @JvmField var scrollInterval = 2000L // 每次切换的延时时间
    private var animationDuration = 400L // 动画时长

    private var looping = true

    val scrollRunnable: Runnable = Runnable {
        if (items.isEmpty()) return@Runnable

        // With looping off, the runnable stops at the last item: with 3 items, index 2 returns
        // without switching or posting again.
        if (currentIndex >= items.size - 1 && looping.not()) {
            return@Runnable
        }

        // With looping on, index 2 of 3 wraps around to 0.
        currentIndex = (currentIndex + 1) % items.size
        setText(items[currentIndex])

        listener?.onTextSwitch(currentIndex, items[currentIndex])

        // A list with one item never reposts, because switching would show the same text again.
        if (attached && items.size > 1) {
            postDelayed(scrollRunnable, scrollInterval)
        }
    }

    override fun makeView(): View {
        return TextView(context).apply {
            // The qualified name is needed here because the new TextView's own textSize would
            // otherwise be used.
            textSize = this@TextSwitcherView.textSize
            setTextColor(textColor)
            gravity = textGravity
            setSingleLine()
            ellipsize = ellipsizeMode
            setPadding(0, 0, 0, 0)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
        removeCallbacks(scrollRunnable)
    }

    /**
     * This does not start scrolling. It resets to index 0 and reports the first item to the
     * listener.
     */
    fun setHotSearchList(list: List<String>) {
        this.items = list
        this.currentIndex = 0
        if (list.isNotEmpty()) {
            setText(list[0])
            listener?.onTextSwitch(0, list[0])
        }
    }

    fun setOnTextSwitchListener(listener: TextSwitchListener) {
        this.listener = listener
    }

    fun setOnTextSwitchListener(callback: (Int, String) -> Unit) {
        listener = TextSwitchListener { index, text -> callback(index, text) }
    }

    fun setLooping(looping: Boolean) {
        this.looping = looping
    }

    fun setScrollInterval(interval: Long) {
        scrollInterval = interval
    }

    fun setAnimationDuration(duration: Long) {
        animationDuration = duration
        applyAnimations()
    }

    fun applyAnimations() {
        // The incoming text moves from one full height below its place up to its place. The
        // outgoing text moves from its place to one full height above.
        val inAnim = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f).apply {
            duration = animationDuration
            interpolator = AccelerateInterpolator()
        }

        val outAnim = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f).apply {
            duration = animationDuration
            interpolator = AccelerateInterpolator()
        }

        setInAnimation(inAnim)
        setOutAnimation(outAnim)
    }

    var textSize: Float = 14f
        set(value) {
            field = value
            applyTextStyle()
        }

    var textColor: Int = 0xFF333333.toInt()
        set(value) {
            field = value
            applyTextStyle()
        }

    var textGravity: Int = Gravity.START or Gravity.CENTER_VERTICAL
        set(value) {
            field = value
            applyTextStyle()
        }

    var ellipsizeMode: TextUtils.TruncateAt = TextUtils.TruncateAt.END
        set(value) {
            field = value
            applyTextStyle()
        }

    /**
     * This block comes after the style properties, so makeView, which setFactory calls for each
     * child it creates, reads their set values.
     */
    init {
        setFactory(this)
        applyAnimations()
    }

    fun applyTextStyle() {
        // Only children that already exist are restyled. Later ones pick up the values through
        // makeView.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is TextView) {
                child.textSize = textSize
                child.setTextColor(textColor)
                child.gravity = textGravity
                child.ellipsize = ellipsizeMode
            }
        }
    }

    /**
     * Returns null when the list is empty, and otherwise the item at currentIndex.
     */
    fun getCurrentText(): String? = if (items.isNotEmpty()) items[currentIndex] else null

    fun getListSize(): Int = items.size
}
