package span

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * A clickable run of text drawn in [textColor] without underline; while pressed its background is
 * [pressedBackgroundColor]. [SpanTouchHelper] sets the pressed state.
 */
abstract class TouchableSpan(
    private val pressedBackgroundColor: Int,
    private val textColor: Int
) : ClickableSpan() {

    var isPressed = false

    override fun updateDrawState(ds: TextPaint) {
        ds.color = textColor
        ds.bgColor = if (isPressed) pressedBackgroundColor else 0
        ds.isUnderlineText = false
    }
}
