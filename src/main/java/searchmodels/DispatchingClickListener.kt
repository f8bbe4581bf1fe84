/*
 * Routes clicks from many unrelated views through one View.OnClickListener, choosing the action by
 * the integer method code and casting target to the type that code expects. Most branches fall
 * through to SensorsDataAutoTrackHelper.trackViewOnClick at the end. Codes 2, 4, 5, 10 and 28 hand
 * the view to a static helper and return early without that call. Any code not listed, including
 * negative ones, goes to the PaymentDialogFragment branch. A target that does not match its code
 * throws ClassCastException at the cast, before any action or tracking runs.
 */
package searchmodels

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.viewholder.LanguageSelectDialog
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.facebook.internal.WebDialog
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView
import com.mbridge.msdk.config.dynamic.baseview.cusview.SoundImageView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.l0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.b_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.u_2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.vungle.ads.internal.ui.view.m_2
import group.deny.highlight.HighlightItem
import net.lorrefen.freenovel.app.comment.dialog.ReplyTipsDialogFragment
import net.lorrefen.freenovel.app.exchange.ExchangeDialogFragment
import net.lorrefen.freenovel.app.featured.HomeCheckInRewardDialog
import net.lorrefen.freenovel.app.home.epoxy_models.BookTopTagItem
import net.lorrefen.freenovel.app.home.epoxy_models.ErrorItem
import net.lorrefen.freenovel.app.home.epoxy_models.HomeBookRankingItem
import net.lorrefen.freenovel.app.home.epoxy_models.RankErrorItem
import net.lorrefen.freenovel.app.home.epoxy_models.RankTitleItem
import net.lorrefen.freenovel.app.home.epoxy_models.TitleItem
import net.lorrefen.freenovel.app.payment.dialog.DirectPaymentFragment
import net.lorrefen.freenovel.app.payment.dialog.PaymentDialogController
import net.lorrefen.freenovel.app.payment.dialog.PaymentDialogFragment
import net.lorrefen.freenovel.app.payment.epoxy_models.PaymentChannelItem
import net.lorrefen.freenovel.app.payment.epoxy_models.PaymentChannelTitleItem
import net.lorrefen.freenovel.app.payment.epoxy_models.PaymentFuelBagSkuItem
import net.lorrefen.freenovel.app.ranking.epoxy_models.BookRankingItem
import net.lorrefen.freenovel.app.ranking.more.BookRankingMoreItem
import net.lorrefen.freenovel.app.search.epoxy_models.HotSearchBookItem
import net.lorrefen.freenovel.app.search.epoxy_models.SearchBookByNameItem
import config.AppConfig
import java.util.Locale

/**
 * target and method must be created as a matching pair, because nothing is checked until the cast
 * inside onClick.
 */
class DispatchingClickListener(val target: Any?, val method: Int) : View.OnClickListener {

    /**
     * Wraps a plain lambda as code 8, which casts target to a non-null Function0 and invokes it.
     */
    constructor(action: () -> Unit) : this(action, 8)

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        when (method) {
            0 -> {
                (target as HotSearchBookItem).apply {
                    listener?.invoke(book)
                }
            }
            1 -> {
                (target as SearchBookByNameItem).apply {
                    listener?.invoke(book)
                }
            }
            2 -> {
                (target as MaxNativeAd).apply {
                    MaxNativeAdView.b(this, v)
                }
                // returns without tracking the click
                return
            }
            3 -> {
                (target as WebDialog).apply {
                    cancel()
                }
            }
            4 -> {
                (target as MoreOfferContainerView).apply {
                    // Like code 2, the helper gets both the target and the clicked view, and the
                    // early return skips tracking.
                    MoreOfferContainerView.c(this, v)
                }
                return
            }
            5 -> {
                (target as SoundImageView).apply {
                    SoundImageView.b(this, v)
                }
                return
            }
            // Unlike code 8, a null target is allowed here: nothing is invoked, but the click is
            // still tracked.
            6 -> {
                (target as Function0<Unit>?)?.invoke()
            }
            // The target's a_5 field is cast to l0_2 and given the fixed privacy page URL.
            7 -> {
                ((target as b_2).a_5 as l0_2).a("https://cdn-f.adsmoloco.com/moloco-cdn/privacy.html")
            }
            8 -> (target as Function0<Unit>).apply {
                invoke()
            }
            9 -> {
                (target as u_2).b.invoke()
            }
            10 -> {
                (target as m_2).apply {
                    // Handled by the static helper, so the return below skips tracking, as with
                    // codes 2, 4 and 5.
                    m_2.a(this, v)
                }
                return
            }
            11 -> {
                (target as BookTopTagItem).apply {
                    listener?.invoke(book, sensorData)
                }
            }
            12 -> {
                (target as ErrorItem).apply {
                    listener?.invoke(this)
                }
            }
            13 -> {
                (target as HomeBookRankingItem).apply {
                    listener?.invoke(book, recommend, sensorData)
                }
            }
            14 -> {
                (target as RankErrorItem).apply {
                    listener?.invoke(index, rankTitle)
                }
            }
            15 -> {
                (target as RankTitleItem).apply {
                    listener?.invoke(rankTitle.rankId)
                }
            }
            16 -> {
                (target as TitleItem).apply {
                    // An empty link stays empty; otherwise the name is appended as a query
                    // parameter, e.g. "a?x=1" with name "b" gives "a?x=1&name=b". The name is
                    // URL-encoded.
                    val url: String = recommend.link.run {
                        if (isNotEmpty()) {
                            "$this${if (this.contains("?")) "&" else "?"}${"name="}${Uri.encode(recommend.name)}"
                        } else {
                            this
                        }
                    }
                    // The listener may receive an empty string when the recommendation has no
                    // link.
                    listener?.invoke(url)
                }
            }
            17 -> {
                (target as LanguageSelectDialog).apply {
                    // Maps the app locale to a list index: US is 0, id-ID is 1 and pt-PT is 2. Any
                    // other locale also counts as 0, so with fr-FR active, choosing index 0 only
                    // dismisses.
                    val current = when (AppConfig.locale) {
                        Locale.US -> 0
                        Locale("pt", "PT") -> 2
                        Locale("id", "ID") -> 1
                        else -> 0
                    }
                    // A broadcast goes out only when the choice differs from the current locale;
                    // the same choice just closes the dialog.
                    if (current != selectedIndex) {
                        val locale = when (selectedIndex) {
                            0 -> Locale.US
                            1 -> Locale("id", "ID")
                            2 -> Locale("pt", "PT")
                            else -> {
                                // For an index outside 0 to 2, the click is tracked here because
                                // the throw below skips the final tracking call.
                                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                                throw IllegalArgumentException()
                            }
                        }
                        val intent = Intent("elritix.intent.action.CHANGE_LOCAL").apply {
                            // The chosen Locale is sent as a Serializable extra under the key
                            // "local".
                            putExtra("local", locale)
                        }
                        // LocalBroadcastManager delivers only to receivers in this process. The
                        // activity is finished after sending, while the fragment is still attached
                        // for requireContext.
                        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
                        requireActivity().finish()
                    } else {
                        dismiss()
                    }
                }
            }
            18 -> {
                (target as HighlightItem).apply {
                    // A click on an item that is not highlighted does nothing beyond tracking.
                    if (highlighted) {
                        refresh()
                    }
                }
            }
            19 -> {
                (target as PaymentChannelItem).apply {
                    // The listener gets code and name joined by a dash, e.g. code "A1" and name
                    // "Card" give "A1-Card".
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
                    // The same clicked view is passed on to the item's own listener.
                    listener?.onClick(v)
                }
            }
            22 -> {
                (target as BookRankingItem).apply {
                    listener?.invoke(book, position)
                }
            }
            23 -> {
                (target as BookRankingMoreItem).apply {
                    listener?.invoke()
                }
            }
            24 -> {
                (target as ReplyTipsDialogFragment).dismissAllowingStateLoss()
            }
            25 -> {
                (target as ExchangeDialogFragment).dismiss()
            }
            26 -> {
                (target as HomeCheckInRewardDialog).apply {
                    viewModel.run {
                        val sessionManager = repository.store
                        val cacheManager = sessionManager.cacheStore
                        // The key is per user, e.g. user id "42" gives
                        // "42_show_home_reward_dialog".
                        val key = "${sessionManager.getUserId()}_show_home_reward_dialog"
                        // Note the argument order: value first, then key. The current time is
                        // stored before the dialog is dismissed.
                        cacheManager.putLong(System.currentTimeMillis(), key)
                    }
                    dismiss()
                }
            }
            27 -> {
                (target as DirectPaymentFragment).apply {
                    viewModel.run {
                        // Any pending subscription is taken out of disposables before the payment
                        // channels are loaded again.
                        this.pendingSubscription?.let { disposables.remove(it) }
                        this.loadPaymentChannels()
                    }
                }
            }
            28 -> {
                val controller = target as PaymentDialogController
                // The static helper receives the controller and the view, and the return skips
                // tracking.
                PaymentDialogController.onFirstSkuClicked(controller, v)
                return
            }
            else -> {
                (target as PaymentDialogFragment).apply {
                    viewModel.run {
                        this.pendingSubscription?.let { disposables.remove(it) }
                        this.loadPaymentChannels()
                    }
                }
            }
        }
        // Reached only by branches that neither return early nor throw.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
