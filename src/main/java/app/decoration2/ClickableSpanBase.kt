package app.decoration2

import android.text.TextPaint
import android.text.style.ClickableSpan

/** A clickable span drawn in its own text colour; subclasses say what a click does. */
abstract class ClickableSpanBase(private val normalColor: Int, private val pressedColor: Int) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = normalColor
    }
}
