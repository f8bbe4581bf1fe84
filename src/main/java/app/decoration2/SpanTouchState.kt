package app.decoration2

import android.text.Layout
import android.widget.TextView
import span.TouchableSpan

/**
 * Touch state of the clickable spans in [anchor]'s text: the text layout and its padding/scroll
 * offset last measured, and the span under the finger. com.unity3d.ads.adplayer.a_2 (kind 4)
 * handles the touches.
 */
class SpanTouchState(val anchor: TextView) {
    var layout: Layout? = null
    var offsetX = 0
    var offsetY = 0
    var activeSpan: TouchableSpan? = null

    /** Releases the pressed span, if any, and redraws the text. */
    fun clearSpan() {
        activeSpan?.let {
            it.isPressed = false
            activeSpan = null
            anchor.invalidate()
        }
    }
}
