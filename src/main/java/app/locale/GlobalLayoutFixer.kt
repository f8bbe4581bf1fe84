package app.locale

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

/**
 * Keeps the content's first child as tall as the part of the window the keyboard leaves visible:
 * on each layout pass it measures the visible frame and, when that height changed, resizes the
 * child through its FrameLayout params.
 */
class GlobalLayoutFixer {
    var visibleRect: Rect? = null
    var rootView: ViewGroup? = null
    var childView: View? = null
    var layoutParams: FrameLayout.LayoutParams? = null
    var listener: ViewTreeObserver.OnGlobalLayoutListener? = null
    var observer: ViewTreeObserver? = null
    private var lastHeight = 0

    fun adjustContentHeight() {
        val child = childView ?: return
        val rect = visibleRect ?: return
        child.getWindowVisibleDisplayFrame(rect)
        val height = rect.bottom
        if (height != lastHeight) {
            layoutParams?.height = height
            child.requestLayout()
            lastHeight = height
        }
    }
}
