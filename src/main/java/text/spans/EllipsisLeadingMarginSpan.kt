/*
 * Adds no margin, but shifts the drawing of an ellipsized last line. When the span's line is the
 * layout's final line and has ellipsized characters, the canvas moves right by the sum of d1_2.M
 * and d1_2.N for that line. Every other line, and an offset of 0, leaves the canvas unchanged.
 */
package text.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.d1_2

class EllipsisLeadingMarginSpan : LeadingMarginSpan {
    override fun getLeadingMargin(first: Boolean): Int {
        return 0
    }

    override fun drawLeadingMargin(
        c: Canvas?,
        p: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        // With no layout or paint, nothing is adjusted.
        layout ?: return
        p ?: return

        val line = layout.getLineForOffset(start)
        // Lines other than the last, and a last line with no ellipsis, keep their position.
        if (line != layout.lineCount - 1 || layout.getEllipsisCount(line) <= 0) {
            return
        }

        val marginOffset = d1_2.M(layout, line, p) + d1_2.N(layout, line, p)
        if (marginOffset == 0f) {
            return
        }
        // Canvas is only dereferenced when a nonzero shift is needed; a null canvas then throws.
        c!!.translate(marginOffset, 0f)
    }
}
