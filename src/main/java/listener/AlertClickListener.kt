package listener

import android.view.View
import net.lorrefen.freenovel.widgets.swipedismiss.Notifier
import net.lorrefen.freenovel.widgets.swipedismiss.SendGiftTipsNotifier

/**
 * A tap on a reader notifier: slides the notifier away and hands the tap on to [handler]; [kind] 15
 * is the button of a [Notifier] card, 16 the whole [SendGiftTipsNotifier] view.
 */
class AlertClickListener(
    private val kind: Int,
    private val handler: View.OnClickListener,
    private val alert: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            15 -> (alert as Notifier).notifierView.dismiss()
            16 -> (alert as SendGiftTipsNotifier).tipSendGiftView.dismiss()
        }
        handler.onClick(v)
    }
}
