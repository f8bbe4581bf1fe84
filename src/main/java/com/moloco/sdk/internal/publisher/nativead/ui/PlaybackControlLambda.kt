/*
 * Holds the bodies of two composable lambdas, chosen by kind, with first and second meaning
 * different things in each branch. For kind 0 the arguments are a playing flag, a composer and
 * change flags, and it draws an icon button with the pause icon while playing and the play-arrow
 * icon otherwise. In that branch first is the click callback and second the content description.
 * Any other kind takes a Modifier argument and passes (first as Modifier).j0(that modifier),
 * together with second as a Function1, to k.d.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.l_2
import androidx.compose.runtime.q_2
import androidx.compose.ui.graphics.v_2
import androidx.compose.ui.Modifier

import com.moloco.sdk.DrawableIds

import drawables.AppConstants

import group.deny.free.config.IconButtons

/**
 * Composable content of the playback control: [kind] 0 draws the play/pause icon button,
 * any other value draws the content behind the trackable modifier.
 */
class PlaybackControlLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        // PlaybackControlButton builds kind 0 with onClick and the icon description, so in that
        // branch first must be a Function0 or null and second a String or null, or the casts
        // throw.
        when (kind) {
            0 -> {
                val isPlaying = p0 as Boolean
                val composer = p1 as l_2
                val changed = (p2 as Number).toInt()
                var dirty = changed
                // Follows the same pair scheme: when mask 6 is unset in changed, dirty gains 4 or
                // 2 from composer.g(isPlaying).
                if ((changed and 6) == 0) {
                    dirty = dirty or if ((composer as q_2).g(isPlaying)) 4 else 2
                }
                // Passes only when bits 2 and 16 are set and bit 1 is clear; for example, dirty 18
                // masks to 18 and reaches composer.C().
                if ((dirty and 19) == 18 && (composer as q_2).C()) {
                    (composer as q_2).T()
                } else {
                    IconButtons.iconButton(
                        AppConstants.painterResource(
                            composer,
                            if (isPlaying) DrawableIds.moloco_twotone_pause_24 else DrawableIds.moloco_twotone_play_arrow_24
                        ),
                        first as Function0<*>?,
                        null,
                        false,
                        second as String?,
                        v_2.d,
                        0L,
                        0L,
                        null,
                        0L,
                        composer,
                        196608,
                        972
                    )
                }
                return Unit
            }
            else -> {
                // In this branch first must be a non-null Modifier and second a Function1 or null,
                // or the casts throw.
                val trackableModifier = p0 as Modifier
                val composer = p1 as l_2
                val changed = (p2 as Number).toInt()
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = dirty or if ((composer as q_2).f(trackableModifier)) 4 else 2
                }
                if ((dirty and 19) == 18 && (composer as q_2).C()) {
                    (composer as q_2).T()
                } else {
                    com.facebook.appevents.k.d((first as Modifier).j0(trackableModifier), second as Function1<*, *>?, composer, 0)
                }
                return Unit
            }
        }
    }
}
