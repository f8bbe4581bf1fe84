/*
 * Pairs a container set by the caller with a TipSendGiftView built from the given context on first
 * use.
 */
package net.lorrefen.freenovel.widgets.swipedismiss

import android.content.Context
import android.view.ViewGroup

class SendGiftTipsNotifier(context: Context) {
    var container: ViewGroup? = null
    val tipSendGiftView by lazy { TipSendGiftView(context) }
}
