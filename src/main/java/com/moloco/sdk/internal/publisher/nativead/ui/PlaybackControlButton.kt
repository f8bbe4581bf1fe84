/*
 * Composes the playback control from a scope, a visibility flag, a click callback, a composer and
 * change flags. It loads a parent and an icon content description and builds a modifier from the
 * scope. It then passes the visibility flag, that modifier with a semantics block, and a
 * remembered kind-0 PlaybackControlLambda to androidx.compose.animation.d_2.f. The semantics
 * block, built from the parent description, is kept in the composer slot and is rebuilt only when
 * that description changes.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.p_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.q_2
import androidx.compose.ui.d_2
import androidx.compose.ui.o_2

import com.moloco.sdk.StringIds

import app.dispatch.PagePredicate

import strings.DimenUtils

object PlaybackControlButton : (Any?, Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p0: Any?,
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any? {
        val scope = p0 as p_2
        val visible = p1 as Boolean
        val onClick = p2 as Function0<*>
        val composer = p3 as l_2
        val changed = (p4 as Number).toInt()
        var dirty = changed
        // Each parameter owns a pair of bits (scope 2/4, visible 16/32, onClick 128/256), and a
        // pair is filled only when changed leaves both of its bits clear.
        if ((changed and 6) == 0) {
            dirty = (if ((composer as q_2).f(scope)) 4 else 2) or changed
        }
        if ((changed and 48) == 0) {
            dirty = dirty or if ((composer as q_2).g(visible)) 32 else 16
        }
        if ((changed and 384) == 0) {
            dirty = dirty or if ((composer as q_2).f(onClick)) 256 else 128
        }
        // 1171 is 1024+128+16+2+1, so the result is 1170 only when bit 1 is clear and bits 2, 16,
        // 128 and 1024 are set; for example, dirty 1298, with onClick's 256 bit set instead of
        // 128, masks to 1042 and skips composer.C().
        if ((dirty and 1171) == 1170 && (composer as q_2).C()) {
            (composer as q_2).T()
        } else {
            val contentDescription = DimenUtils.stringResource(composer, StringIds.moloco_playback_control_parent_content_description)
            val contentDescription_1 = DimenUtils.stringResource(composer, StringIds.moloco_playback_control_icon_content_description)
            val baseModifier = b_2.o(scope.a(o_2.a, d_2.h), 4)
            val composerImpl = composer as q_2
            composerImpl.a0(277456883)
            // A new PagePredicate block is built when composer.f(contentDescription) returns true
            // or the slot is empty; otherwise the block returned by N() is reused.
            val descriptionChanged = composerImpl.f(contentDescription)
            var semanticsBlock = composerImpl.N()
            // Composer.Empty marks an empty slot on first composition, which forces the block to be created
            // and stored.
            if (descriptionChanged || semanticsBlock === Composer.Empty) {
                semanticsBlock = PagePredicate(contentDescription, 19)
                composerImpl.k0(semanticsBlock)
            }
            val semantics = semanticsBlock as Function1<*, *>?
            composerImpl.r(false)
            // The flags argument (dirty shr 3) and 14 or 3072 moves visible's pair from bits 16/32
            // down to 2/4; for example, visible's 32 bit becomes 4, giving 3076.
            androidx.compose.animation.d_2.f(
                visible,
                androidx.compose.ui.semantics.o_2.a(baseModifier, false, semantics),
                null,
                h_2.rememberComposableLambda(
                    composerImpl,
                    1776469658,
                    PlaybackControlLambda(0, onClick, contentDescription_1)
                ),
                composerImpl,
                (dirty shr 3) and 14 or 3072,
                4
            )
        }
        return Unit
    }
}
