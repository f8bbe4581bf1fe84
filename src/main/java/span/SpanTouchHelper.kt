/*
 * Tracks one pressed TouchableSpan per gesture in pressedSpan: a down over a span marks it
 * pressed, an up clicks it only if the finger is still on it, and a cancel clears it without
 * clicking.
 */
package span

import android.text.Spannable
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Touch handling of the [TouchableSpan]s in [textView]'s text: a press marks the span under the
 * finger pressed, lifting the finger on it clicks it. Touches outside any span are not consumed.
 */
class SpanTouchHelper(private val textView: TextView) {

    /**
     * Null when the gesture did not start on a span; such gestures go unconsumed.
     */
    private var pressedSpan: TouchableSpan? = null

    fun onTouch(view: View, event: MotionEvent): Boolean {
        val text = textView.text as? Spannable ?: return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressedSpan = spanAt(text, event)?.also {
                    it.isPressed = true
                    textView.invalidate()
                }
                return pressedSpan != null
            }
            MotionEvent.ACTION_UP -> {
                val span = pressedSpan ?: return false
                release()
                // Lifting the finger off the span releases it without a click.
                if (spanAt(text, event) === span) span.onClick(textView)
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                val handled = pressedSpan != null
                release()
                return handled
            }
        }
        // Moves stay consumed only for a gesture that began on a span.
        return pressedSpan != null
    }

    private fun release() {
        pressedSpan?.isPressed = false
        pressedSpan = null
        textView.invalidate()
    }

    private fun spanAt(text: Spannable, event: MotionEvent): TouchableSpan? {
        val layout = textView.layout ?: return null
        // View coordinates minus padding plus scroll give layout coordinates.
        val x = event.x.toInt() - textView.totalPaddingLeft + textView.scrollX
        val y = event.y.toInt() - textView.totalPaddingTop + textView.scrollY
        val line = layout.getLineForVertical(y)
        // Outside the line's text the nearest offset would still land on a span, so such touches
        // find none.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) return null
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())
        return text.getSpans(offset, offset, TouchableSpan::class.java).firstOrNull()
    }
}
