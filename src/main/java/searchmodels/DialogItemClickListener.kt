/*
 * Handles clicks for several dialog and payment-list targets, picking the branch from the method
 * code and casting target to the type that branch expects. In the language branch, the app's
 * current locale is turned into a row index and compared with the dialog's selected row. A
 * different row sends a locale-change broadcast and finishes the activity; the same row just
 * dismisses the dialog. The payment branches pass the click on to their item's listener. After any
 * branch that returns normally, the click is reported to the analytics helper.
 */
package searchmodels

import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.viewholder.LanguageSelectDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.lorrefen.freenovel.app.comment.dialog.ReplyTipsDialogFragment
import net.lorrefen.freenovel.app.payment.epoxy_models.PaymentChannelItem
import net.lorrefen.freenovel.app.payment.epoxy_models.PaymentChannelTitleItem
import net.lorrefen.freenovel.app.payment.epoxy_models.PaymentFuelBagSkuItem
import config.AppConfig
import java.util.Locale

/**
 * The click targets of DispatchingClickListener that the app builds (language save, payment channel
 * rows and title, fuel-bag SKU, reply tips); method picks the branch and decides how target is cast.
 */
class DialogItemClickListener(val target: Any?, val method: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (method) {
            17 -> {
                (target as LanguageSelectDialog).apply {
                    // Locales other than the three listed count as row 0, the same as US; for
                    // example, pt-PT maps to row 2.
                    val current = when (AppConfig.locale) {
                        Locale.US -> 0
                        Locale("pt", "PT") -> 2
                        Locale("id", "ID") -> 1
                        else -> 0
                    }
                    if (current != selectedIndex) {
                        val locale = when (selectedIndex) {
                            0 -> Locale.US
                            1 -> Locale("id", "ID")
                            2 -> Locale("pt", "PT")
                            else -> {
                                // The click is tracked here because the throw skips the tracking
                                // call at the end of onClick.
                                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                                throw IllegalArgumentException()
                            }
                        }
                        // Local receivers of this action read the chosen Locale from the "local"
                        // extra.
                        val intent = Intent("elritix.intent.action.CHANGE_LOCAL").apply {
                            putExtra("local", locale)
                        }
                        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
                        requireActivity().finish()
                    } else {
                        dismiss()
                    }
                }
            }
            19 -> {
                (target as PaymentChannelItem).apply {
                    // The listener gets the channel's code and name joined by a hyphen.
                    listener.invoke("${paymentChannel.channelCode}-${paymentChannel.channelName}")
                }
            }
            20 -> {
                (target as PaymentChannelTitleItem).apply {
                    listener.invoke()
                }
            }
            21 -> {
                (target as PaymentFuelBagSkuItem).apply {
                    listener?.onClick(v)
                }
            }
            24 -> {
                (target as ReplyTipsDialogFragment).dismissAllowingStateLoss()
            }
        }
        // Also runs for method codes that have no branch; it is skipped when a cast fails.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
