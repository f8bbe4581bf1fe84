/*
 * Runs one deferred action, picked by `kind`, that applies the int `arg` to `target`. Kinds 0 and
 * 4 handle AudioManager focus-change codes for two audio focus managers. Both send the player a
 * first argument of 1 on gain, 0 on transient loss and -1 on permanent loss, together with its
 * current playWhenReady, and record a state number. Most other kinds hand `arg` to a static helper
 * or a widget setter. The last branch compares text widths to choose which control to show.
 */
package androidx.media3.exoplayer

import adapters.SearchResultPagerAdapter
import android.media.AudioManager
import android.view.View
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.google.android.material.button.MaterialButton
import com.google.android.material.sidesheet.SideSheetBehavior
import com.inmobi.media.Ha
import com.inmobi.media.i2
import elritix.io.component.widget.CustomExpandableTextView
import net.lorrefen.freenovel.app.home.epoxy_models.TopTagsNewItem

/**
 * Any `kind` above 10 falls into the final branch, so `target` must then be a
 * CustomExpandableTextView. A mismatched pairing throws a ClassCastException.
 */
class DispatchTask(
    val arg: Int,
    val kind: Int,
    val target: Any?,
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val arg = arg
        when (kind) {
            0 -> {
                val target = target as c_2
                val audioFocusManager = target.c as d_2
                when (arg) {
                    AudioManager.AUDIOFOCUS_GAIN -> {
                        audioFocusManager.b(2)
                        // The player is reached through the nullable `c`. When that is missing,
                        // state 2 is still recorded but no player call is made.
                        val player = audioFocusManager.c?.a
                        player?.R0(
                            1,
                            1,
                            player.getPlayWhenReady()
                        )
                    }
                    // Here a duck-allowed loss only records state 4 and leaves playback alone. A
                    // plain transient loss sends 0 to the player and then records 3.
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                        if (arg == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                            audioFocusManager.b(4)
                        } else {
                            val player = audioFocusManager.c?.a
                            player?.R0(
                                0,
                                1,
                                player.getPlayWhenReady()
                            )
                            audioFocusManager.b(3)
                        }
                    }
                    AudioManager.AUDIOFOCUS_LOSS -> {
                        audioFocusManager.c?.let { sessionCallbackAudioFocusManager ->
                            val player = sessionCallbackAudioFocusManager.a
                            player.R0(
                                -1,
                                2,
                                player.getPlayWhenReady()
                            )
                        }
                        // `a()` and state 1 run even when `c` is null, after the player has been
                        // told -1.
                        audioFocusManager.a()
                        audioFocusManager.b(1)
                    }
                    else -> com.google.android.gms.internal.ads.b_2.p(arg, "Unknown focus change type: ")
                }
            }
            1 -> {
                val target = target as com.applovin.impl.adview.a_2
                com.applovin.impl.adview.a_2.q(target, arg)
            }
            2 -> {
                val target = target as com.applovin.impl.sdk.j.a_2
                com.applovin.impl.sdk.j.b(target, arg)
            }
            3 -> {
                val target = target as MaxAdPlacer
                MaxAdPlacer.a(target, arg)
            }
            4 -> {
                val target = target as c_2
                val audioFocusManager = target.c as com.google.android.exoplayer2.b_2
                when (arg) {
                    AudioManager.AUDIOFOCUS_GAIN -> {
                        audioFocusManager.c(1)
                        val player = audioFocusManager.c?.a
                        player?.T0(
                            1,
                            1,
                            player.getPlayWhenReady()
                        )
                    }
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                        // Unlike kind 0, a duck-allowed loss (arg -3) is treated as a full
                        // transient loss when `d?.a` is 1. With `d` null or any other value it
                        // only records state 3.
                        if (arg == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || audioFocusManager.d?.a == 1) {
                            val player = audioFocusManager.c?.a
                            if (player != null) {
                                val playWhenReady = player.getPlayWhenReady()
                                // The second argument is 2 while playWhenReady is true and 1
                                // otherwise; for example, a playing player receives T0(0, 2,
                                // true).
                                player.T0(0, if (playWhenReady) 2 else 1, playWhenReady)
                            }
                            audioFocusManager.c(2)
                        } else {
                            audioFocusManager.c(3)
                        }
                    }
                    AudioManager.AUDIOFOCUS_LOSS -> {
                        audioFocusManager.c?.let { sessionCallbackAudioFocusManager ->
                            val player = sessionCallbackAudioFocusManager.a
                            val playWhenReady = player.getPlayWhenReady()
                            player.T0(-1, if (playWhenReady) 2 else 1, playWhenReady)
                        }
                        // Unlike kind 0, no state number is recorded after `a()` on a permanent
                        // loss.
                        audioFocusManager.a()
                    }
                    else -> wb.a_2.D()
                }
            }
            5 -> {
                val target = target as MaterialButton
                // MaterialButton takes the icon size in pixels.
                target.iconSize = arg
            }
            6 -> {
                val target = target as TopTagsNewItem
                TopTagsNewItem.onPosted(target, arg)
            }
            7 -> {
                val target = target as SearchResultPagerAdapter
                target.select(arg)
            }
            8 -> {
                val target = target as Ha
                Ha.a(target, arg)
            }
            9 -> {
                val target = target as i2
                i2.a(target, arg)
            }
            10 -> {
                val target = target as SideSheetBehavior<View>
                val view = target.p?.get()
                // If the referenced view is absent, the call is skipped and nothing changes.
                if (view != null) {
                    target.D(view, arg, false)
                }
            }
            else -> {
                val target = target as CustomExpandableTextView
                val secondPWidth = target.tvSecond.measuredWidth
                val parentWidth = target.parent.measuredWidth
                // Example: tvSecond is 300 wide and the parent is 450. With arg 200, 500 > 450
                // shows `collapse`; with arg 100 it shows `expand`. This branch only ever sets
                // VISIBLE and never hides the other control.
                if (secondPWidth + arg > parentWidth) {
                    target.collapse.visibility = View.VISIBLE
                } else {
                    target.expand.visibility = View.VISIBLE
                }
            }
        }
    }
}
