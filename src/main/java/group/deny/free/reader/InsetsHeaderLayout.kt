/*
 * Header row that pushes its content below the status bar by adding the top system inset to its
 * top padding.
 */
package group.deny.free.reader

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.LinearLayout

class InsetsHeaderLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var insetApplied = false

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // The flag lets the padding grow only once: top padding 8 with inset 24 becomes 32, and
        // later passes leave 32 instead of reaching 56.
        if (!insetApplied) {
            insetApplied = !insetApplied
            val topInset = insets.systemWindowInsetTop
            val originLeft = paddingLeft
            val originTop = paddingTop
            val originRight = paddingRight
            val originBottom = paddingBottom
            setPadding(originLeft, originTop + topInset, originRight, originBottom)
        }
        return super.onApplyWindowInsets(insets)
    }
}
