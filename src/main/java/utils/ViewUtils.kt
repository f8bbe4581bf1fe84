package utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

/** The deepest visible view under the point (x, y), in window coordinates; null when none holds it. */
fun findViewAt(root: ViewGroup, x: Int, y: Int): View? {
    for (i in root.childCount - 1 downTo 0) {
        val child = root.getChildAt(i)
        if (child.visibility != View.VISIBLE) continue
        val location = IntArray(2)
        child.getLocationInWindow(location)
        val bounds = Rect(location[0], location[1], location[0] + child.width, location[1] + child.height)
        if (bounds.contains(x, y)) {
            return (child as? ViewGroup)?.let { findViewAt(it, x, y) } ?: child
        }
    }
    return null
}

/** Shows or hides the soft keyboard for the view. */
fun setSoftInputVisible(view: View, visible: Boolean) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    if (visible) {
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    } else {
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
