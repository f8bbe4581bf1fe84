/*
 * Reacts to the feedback form. A text change event redraws the "n/500" counter under the edit box,
 * and a MessageInfo result hides the loading dialog.
 */
package net.lorrefen.freenovel.app.feedback.submit

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.binding.FeedbackBinding2
import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent
import app.model.MessageInfo
import net.lorrefen.freenovel.R

/** Kind 0 updates the character counter; any other kind hides the loading dialog. */
class SubmitFeedBackHandler(val owner: FeedbackSubmitFragment, val kind: Int) : (Any) -> Unit {

    override fun invoke(t: Any) {
        when (kind) {
            0 -> {
                // The cast throws if kind 0 receives anything other than a
                // TextViewTextChangeEvent.
                t as TextViewTextChangeEvent
                // Null text counts as length 0.
                val length = t.text?.length ?: 0
                val text = "%s/500".format(length)
                val textSp = SpannableStringBuilder(text).apply {
                    if (length > 0) {
                        // The span ends 4 characters before the end of the text, which leaves out
                        // the "/500" suffix. For 12 characters, "12/500" has length 6 and indices
                        // 0 to 2 colour "12". At length 0 no span is set, so "0/500" keeps the
                        // default colour.
                        setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(owner.requireContext(), R.color.colorFeedbackRed)
                            ),
                            0,
                            text.length - 4,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                }
                (owner.binding as FeedbackBinding2).feedBackEditCount.text = textSp
            }
            else -> {
                // Only the type is checked; the message's content is not used.
                t as MessageInfo
                owner.loadingDialog?.dismiss()
            }
        }
    }
}
