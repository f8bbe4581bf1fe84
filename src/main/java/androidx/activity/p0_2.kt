/*
 * Ties the scroll and layout listeners to the view's attachment. On attach it records the view's
 * current global visible rect, hands it to rectChannel.g, then registers both listeners. On detach
 * it removes both from the detached view. The rect is captured once per attach, before either
 * listener can report a later change.
 */
package androidx.activity

import android.graphics.Rect
import android.view.View

public class p0_2 : android.view.View.OnAttachStateChangeListener {

    public constructor(rectChannel: kotlinx.coroutines.channels.r_2, view: View, scrollListener: n0_2, layoutChangeListener: m0_2) {
        this.rectChannel = rectChannel
        this.view = view
        this.layoutChangeListener = layoutChangeListener
        this.scrollListener = scrollListener
    }

    override fun onViewAttachedToWindow(v: View) {
        val rect : Rect = Rect()
        val view : View = this.view
        view.getGlobalVisibleRect(rect)
        rectChannel.g(rect)
        view.getViewTreeObserver().addOnScrollChangedListener(scrollListener)
        view.addOnLayoutChangeListener(layoutChangeListener)
    }

    override fun onViewDetachedFromWindow(v: View) {
        v.getViewTreeObserver().removeOnScrollChangedListener(scrollListener)
        v.removeOnLayoutChangeListener(layoutChangeListener)
    }
    
    public val rectChannel : kotlinx.coroutines.channels.r_2
    public val view: View
    public val layoutChangeListener : m0_2
    public val scrollListener : n0_2
}
