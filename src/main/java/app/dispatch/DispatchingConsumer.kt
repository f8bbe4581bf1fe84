/*
 * Implements many single-method interfaces in one class, so one object can act as consumer,
 * mapper, predicate, listener event, click listener or time converter. target holds whatever that
 * role needs. Only accept, apply, invoke and test switch on kind; the other overrides ignore it
 * and always cast target to a single type. A target that does not match its kind fails with
 * ClassCastException when the method is called, not when the object is built.
 */
package app.dispatch

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.media3.common.Metadata
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.text.CueGroup
import androidx.media3.exoplayer.a0_2
import callback.Callback
import callbackargs.CallbackArgs
import com.applovin.impl.m5_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.exoplayer2.i1_2
import com.google.android.exoplayer2.r_2
import com.google.android.exoplayer2.s0_2
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.google.common.base.Function
import com.google.common.cache.v_2
import com.google.common.collect.c0_2
import com.google.common.collect.o8
import databinding.RewardGiftBinding
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.util.ListenerSet
import app.func.ValueConsumer
import app.func.ValueMapper
import app.func.ValuePredicate
import listenerargs.ListenerArgs
import listeners.ListenerAction
import model.RewardGift
import net.lorrefen.freenovel.R
import com.google.android.exoplayer2.util.Util as MathUtil
import reward.GiftRewardFragment
import seeking.TimeConverter
import com.google.android.exoplayer2.extractor.FlacStreamMetadata as StreamMetadata

class DispatchingConsumer(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : ValueConsumer<Any?>, ValueMapper<Any?, Any?>, ValuePredicate<Any?>,
    OnSuccessListener<Any?>, ListenerSet.Event<Any?>, BaseQuickAdapter.OnItemChildClickListener,
    TimeConverter, Callback, com.applovin.impl.sdk.d_2.b_2, ListenerAction<Any?>, Function<Any?, Any?> {

    override fun a(p0: com.applovin.impl.sdk.d_2.a_2) {
        com.applovin.impl.sdk.e_2.d(target as com.applovin.impl.sdk.e_2, p0)
    }

    /**
     * Kinds 14, 15 and any unlisted kind all forward to the target function.
     */
    override fun accept(p1: Any?) {
        when (kind) {
            // Kind 0 expects a CallbackWrapper target and hands it the value, and the wrapper then
            // applies its own kind.
            0 -> (target as CallbackWrapper).invoke(p1)
            7 -> (target as (Any?) -> Any?).invoke(p1)
            14 -> (target as (Any?) -> Any?).invoke(p1)
            15 -> (target as (Any?) -> Any?).invoke(p1)
            else -> (target as (Any?) -> Any?).invoke(p1)
        }
    }

    override fun apply(p1: Any?): Any? = when (kind) {
        1 -> (target as (Any?) -> Any?).invoke(p1)
        2 -> (target as (Any?) -> Any?).invoke(p1)
        3 -> ValueWrapper((target as () -> Any?)())
        6 -> (target as (Any?) -> Any?).invoke(p1)
        19 -> com.applovin.impl.sdk.ad.b_2.A(target as com.applovin.impl.sdk.ad.e_2, p1 as m5_2)
        // Kind 28 calls k on target's b only for its side effect and returns the input unchanged,
        // so the value passes straight through a mapping chain.
        28 -> {
            (target as v_2).b.k(p1)
            p1
        }
        else -> (((target as com.google.common.collect.i_2).d as o8).e as c0_2).get(p1)
    }

    /**
     * Here p1 is the listener and target is the event payload; unlisted kinds call onMetadata with
     * exoplayer2 Metadata.
     */
    override fun invoke(p1: Any) {
        when (kind) {
            9 -> (p1 as Player.Listener).onMediaMetadataChanged(target as MediaMetadata)
            10 -> (p1 as Player.Listener).onCues(target as CueGroup)
            // Kind 11 reads the metadata from the player each time a listener is called, so each
            // listener sees the player's current value rather than a stored one.
            11 -> (p1 as Player.Listener).onMediaMetadataChanged((target as a0_2).player.mediaMetadata)
            12 -> (p1 as Player.Listener).onMetadata(target as Metadata)
            21 -> (p1 as i1_2).c(target as s0_2)
            22 -> (p1 as com.google.android.exoplayer2.Player.Listener).onAudioAttributesChanged(target as AudioAttributes)
            23 -> (p1 as i1_2).f(target as ListenerArgs)
            24 -> (p1 as i1_2).j(target as CallbackArgs)
            // Kind 25 passes field P of target's a to the same c callback that kind 21 uses.
            25 -> (p1 as i1_2).c((target as r_2).a.P)
            else -> (p1 as com.google.android.exoplayer2.Player.Listener).onMetadata(target as com.google.android.exoplayer2.metadata.Metadata)
        }
    }

    /**
     * The function's result is cast, so anything other than a non-null Boolean throws instead of
     * counting as false.
     */
    override fun test(p1: Any?): Boolean = when (kind) {
        4 -> (target as (Any?) -> Any?).invoke(p1) as Boolean
        else -> (target as (Any?) -> Any?).invoke(p1) as Boolean
    }

    override fun onSuccess(p0: Any?) {
        com.vungle.ads.internal.platform.c_2.a(target as com.vungle.ads.internal.platform.c_2, p0 as AppSetIdInfo)
    }

    override fun convert(p0: Long): Long {
        val metadata = target as StreamMetadata
        // Turns a time in microseconds into a sample index, then clamps it to [0, totalSamples -
        // 1]. For example, 2,500,000 µs at 44,100 Hz gives 110,250, and with 100,000 total samples
        // this clamps to 99,999. Multiplying before dividing keeps the fraction of a second that
        // dividing first would drop. If totalSamples is 0, the upper bound is -1 and the result is
        // 0.
        return MathUtil.constrainValue(p0 * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L)
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // Stores the tapped position on both the fragment and its adapter, then refreshes the
        // whole list so that every row is redrawn against the new selectedIndex.
        val fragment = target as GiftRewardFragment
        fragment.selectedPosition = position
        fragment.giftAdapter().selectedIndex = position
        fragment.giftAdapter().notifyDataSetChanged()
        // position indexes the gift list directly, so a position outside the list throws before
        // the button is touched.
        val gear = (fragment.giftData().gifts as List<*>)[position] as RewardGift
        // The first matching case sets the button label: a free gift (price 0), then a balance
        // that covers the price, otherwise the exchange-coins text. For example, a balance of 50
        // and a price of 80 falls to the last case. All three cases use the same accent tint and
        // enable the button.
        when {
            gear.price == 0 -> {
                (fragment.binding!! as RewardGiftBinding).actionButton.setText(
                    fragment.requireContext().getString(R.string.send_gift_dia)
                )
                (fragment.binding!! as RewardGiftBinding).actionButton.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.colorAccent
                        )
                    )
                (fragment.binding!! as RewardGiftBinding).actionButton.isEnabled = true
            }
            fragment.balance >= gear.price -> {
                (fragment.binding!! as RewardGiftBinding).actionButton.setText(
                    fragment.requireContext().getString(R.string.feed_back_commit_reply)
                )
                (fragment.binding!! as RewardGiftBinding).actionButton.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.colorAccent
                        )
                    )
                (fragment.binding!! as RewardGiftBinding).actionButton.isEnabled = true
            }
            else -> {
                (fragment.binding!! as RewardGiftBinding).actionButton.setText(
                    fragment.requireContext().getString(R.string.reward_exchange_coins)
                )
                (fragment.binding!! as RewardGiftBinding).actionButton.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.colorAccent
                        )
                    )
                (fragment.binding!! as RewardGiftBinding).actionButton.isEnabled = true
            }
        }
    }
}
