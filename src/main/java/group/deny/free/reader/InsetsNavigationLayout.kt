/*
 * Bottom bar that keeps its content above the navigation bar by setting its bottom padding to the
 * inflated padding plus the bottom system inset.
 */
package group.deny.free.reader

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.LinearLayout

class InsetsNavigationLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var bottomInset = 0

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        val bottomOffset = insets.systemWindowInsetBottom
        val originLeft = paddingLeft
        val originTop = paddingTop
        val originRight = paddingRight
        // Adding to the stored base keeps repeated passes from piling up: base 10 with inset 48
        // gives 58, and a later inset of 0 gives 10.
        setPadding(originLeft, originTop, originRight, bottomInset + bottomOffset)
        return super.onApplyWindowInsets(insets)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Records the padding from the layout before any insets are added.
        bottomInset = paddingBottom
    }
}
