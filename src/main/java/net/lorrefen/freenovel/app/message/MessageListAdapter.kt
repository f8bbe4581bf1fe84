/*
 * Binds each MessageList row to item_message with its title, time and unread hint. The body
 * content is parsed as rich text, and a tap on one of its links comes back to this adapter's
 * onUrlClick.
 */
package net.lorrefen.freenovel.app.message

import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import display.DimenUtils
import app.model.MessageList
import net.lorrefen.freenovel.R
import navigation.LinkNavigator
import app.richtext.RichTextParser
import app.richtext.UrlClickCallback

class MessageListAdapter : BaseQuickAdapter<MessageList, BaseViewHolder>(R.layout.item_message), UrlClickCallback {
    override fun convert(helper: BaseViewHolder, item: MessageList) {
        // A parser is built on every bind with this adapter as its callback, so links in any row
        // lead to the same handler.
        val richTextParser = RichTextParser(item.content).apply {
            listener = this@MessageListAdapter
            parse()
        }
        helper.getView<TextView>(R.id.item_message_desc).apply {
            // Without LinkMovementMethod the spans in the parsed text would not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
            text = richTextParser.buildSpannable(mContext)
        }
        helper.setText(R.id.item_message_title, item.title)
        // addTime is in seconds
        helper.setText(R.id.item_message_time_stamp, DimenUtils.formatTime(item.addTime * 1000L))
        // The hint view is shown while the status is "unread" and hidden for every other status.
        helper.setGone(R.id.item_message_hint, item.statusCode == "unread")
    }

    override fun onUrlClick(url: String) {
        // Navigation uses the adapter's context.
        LinkNavigator().navigate(mContext, url, "message")
    }
}
