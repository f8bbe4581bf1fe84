// Stand-in of the highlight guide library's entry class (not served): a dimming mask over the
// screen, one tap per step; the highlighted shapes themselves are not drawn.
package group.deny.highlight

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
