// Stand-in of the highlight guide library's entry class (not served): a dimming mask over the
// screen, one tap per step; the highlighted shapes themselves are not drawn. a_2/c_2/MaskContainer below:
// the same library's builder on a root view (the comment popups), its runner and its mask view.
package group.deny.highlight

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

class Highlight(private val fragment: Fragment) {

    /** Each entry is one step: the parameters highlighted together. */
    val highlightParameters = ArrayList<List<Any?>>()

    val maskContainer = FrameLayout(fragment.requireContext())

    var onReleaseCallback: () -> Unit = {}

    var released = false
        private set

    private var step = 0

    fun show() {
        if (released) return
        if (maskContainer.parent == null) {
            val root = fragment.requireActivity().findViewById<ViewGroup>(android.R.id.content)
            root.addView(maskContainer, FrameLayout.LayoutParams(-1, -1))
            maskContainer.setOnClickListener { next() }
        }
        if (highlightParameters.isEmpty()) release()
    }

    private fun next() {
        step++
        if (step >= highlightParameters.size) release()
    }

    fun release() {
        if (released) return
        released = true
        (maskContainer.parent as? ViewGroup)?.removeView(maskContainer)
        onReleaseCallback()
    }
}

/** The library's builder on a root view: [b] is its runner (a [c_2]), [o] adds one step's parameters. */
class a_2(root: ViewGroup) {
    @JvmField val b: Any? = c_2(root)

    fun o(parameters: () -> Any?): a_2 {
        (b as c_2).parameters.add(parameters)
        return this
    }
}

/** The runner: [e] is the mask, [b] shows each step's anchor view under its target view; a tap on the mask closes it. */
class c_2(private val root: ViewGroup) {
    val parameters = ArrayList<() -> Any?>()

    @JvmField val e = MaskContainer(root.context)

    fun b() {
        if (e.parent == null) root.addView(e, FrameLayout.LayoutParams(-1, -1))
        e.removeAllViews()
        val rootXY = IntArray(2).also { root.getLocationInWindow(it) }
        for (step in parameters) {
            // The app's parameter object (app.highlight.HighlightParams) names the views in its
            // public fields targetView and anchorView.
            val params = step() ?: continue
            val anchor = runCatching { params.javaClass.getField("anchorView").get(params) as View? }.getOrNull() ?: continue
            val target = runCatching { params.javaClass.getField("targetView").get(params) as View? }.getOrNull()
            val targetXY = IntArray(2)
            target?.getLocationInWindow(targetXY)
            (anchor.parent as? ViewGroup)?.removeView(anchor)
            e.addView(anchor, FrameLayout.LayoutParams(-2, -2))
            // Kept inside the root: a target at its right edge puts the anchor's end there.
            anchor.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            anchor.x = (targetXY[0] - rootXY[0]).coerceAtMost(root.width - anchor.measuredWidth).coerceAtLeast(0).toFloat()
            anchor.y = (targetXY[1] - rootXY[1] + (target?.height ?: 0)).toFloat()
        }
        e.setOnClickListener { dismiss() }
        e.requestFocus()
    }

    fun dismiss() {
        (e.parent as? ViewGroup)?.removeView(e)
    }

    inner class MaskContainer(context: android.content.Context) : FrameLayout(context) {
        var enableHighlight = true
        var interceptBackPressed = false

        init {
            isFocusableInTouchMode = true
            setOnKeyListener { _: View, keyCode: Int, event: KeyEvent ->
                val back = interceptBackPressed && keyCode == KeyEvent.KEYCODE_BACK
                if (back && event.action == KeyEvent.ACTION_UP) dismiss()
                back
            }
        }

        fun `setEnableHighlight$highlight_release`(enable: Boolean) { enableHighlight = enable }

        fun `setInterceptBackPressed$highlight_release`(intercept: Boolean) { interceptBackPressed = intercept }
    }
}
