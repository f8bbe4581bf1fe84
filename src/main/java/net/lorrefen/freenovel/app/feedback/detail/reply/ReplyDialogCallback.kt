/*
 * One callback class for two ReplyDialog streams, chosen by type. Type 0 takes the reply result:
 * the cast to MessageInfo throws ClassCastException on any other value, and the loading dialog
 * shown at submit is then dismissed. Any other type takes a text change event and writes the typed
 * length over 500 into the counter. The digits are colored when the text is not empty.
 */
package net.lorrefen.freenovel.app.feedback.detail.reply

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.model.MessageInfo
import net.lorrefen.freenovel.R
import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent

class ReplyDialogCallback(private val owner: ReplyDialog,private val type: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type){
            0 ->{
                p1 as MessageInfo
                owner.mLoadingDialog.dismiss()
            }
            else -> {
                p1 as TextViewTextChangeEvent
                val count = "${p1.text?.length ?: 0}/500"
                val textColor = SpannableStringBuilder(count)
                if ((p1.text?.length ?: 0) > 0) {
                    // The span ends at lastIndex - 3, just before "/500". For "12/500", lastIndex
                    // is 5, so the end is 2 and "12" turns red. Null text counts as 0 and leaves
                    // "0/500" uncolored.
                    textColor.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(owner.requireContext(), R.color.colorFeedbackRed)),
                        0,
                        count.lastIndex -3,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )

                }
                owner.binding.replyFeedBackEditCount.text = textColor
            }
        }
    }
}
