/*
 * Routes touch events to a handler chosen by kind, with target expected to be the type that kind
 * casts it to. Kinds 0, 1 and 3 forward the view and event to a static a method of the target's
 * class. Kind 2 pauses and resumes a fragment's delayed polling. Any other kind tracks presses on
 * TouchableSpan text in a TextView, keeping the pressed span in the shared SpanTouchState until it
 * is clicked or cleared.
 */
package com.unity3d.ads.adplayer

import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.decoration2.SpanTouchState
import span.TouchableSpan
import com.vungle.ads.internal.o1_2
import com.vungle.ads.internal.ui.view.j
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderFragmentNew

class a_2(
    val target: Any, val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return when (kind) {
            0 -> AndroidWebViewContainer.a(target as AndroidWebViewContainer, v, event)
            1 -> j.a(target as j, v, event)
            2 -> {
                val fragment = target as ReaderFragmentNew
                // ACTION_DOWN drops every pending callback and message on the handler, not only
                // pollRunnable; lifting or cancelling reposts pollRunnable after 300000 ms, five
                // minutes. Both return false so the view still handles the touch.
                return when (event!!.action) {
                    MotionEvent.ACTION_DOWN -> {
                        fragment.mainHandler.removeCallbacksAndMessages(null)
                        false
                    }

                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        fragment.mainHandler.postDelayed(fragment.pollRunnable, 5 * 60 * 1000L)
                        false
                    }

                    else -> false
                }
            }

            3 -> o1_2.a(target as o1_2, v, event)
            else -> {
                val dialog = target as SpanTouchState
                val anchor = dialog.anchor
                val tv = v as TextView
                val layout = tv.layout ?: return false
                dialog.layout = layout
                // Padding and scroll offsets turn view coordinates into layout coordinates; with
                // 16 px left padding and no scroll, a touch at x 10 maps to -6 and is rejected
                // below.
                dialog.offsetX = tv.totalPaddingLeft + tv.scrollX
                dialog.offsetY = tv.totalPaddingTop + tv.scrollY
                event!!
                val spanned = layout.text as? Spanned ?: return false
                val action = event.action and MotionEvent.ACTION_MASK
                val x = (event.x - dialog.offsetX).toInt()
                val y = (event.y - dialog.offsetY).toInt()
                if (x < 0 || x >= layout.width || y < 0 || y >= layout.height) {
                    dialog.clearSpan()
                    return false
                }
                val line = layout.getLineForVertical(y)
                // A touch past the end of a short line lands beside the text and must not press
                // the nearest span.
                if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
                    dialog.clearSpan()
                    return false
                }
                when (action) {
                    MotionEvent.ACTION_DOWN -> {
                        val offset = layout.getOffsetForHorizontal(line, x.toFloat())
                        val spans = spanned.getSpans(offset, offset, TouchableSpan::class.java)
                        if (spans.isNotEmpty()) {
                            // Only the first span at the offset is used.
                            val span = spans[0]
                            span.isPressed = true
                            dialog.activeSpan = span
                            // Returning true consumes the down event so the view's own touch
                            // handling is skipped, and the invalidate redraws the pressed state.
                            anchor.invalidate()
                            true
                        } else false
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        dialog.clearSpan()
                        false
                    }
                    MotionEvent.ACTION_UP -> {
                        val span = dialog.activeSpan
                        if (span != null) {
                            span.onClick(anchor)
                            dialog.clearSpan()
                            true
                        } else false
                    }
                    else -> false
                }
            }
        }
    }
}
