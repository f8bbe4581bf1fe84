/*
 * Adapts a three-argument function into composable content. It casts its arguments to a Modifier,
 * a composer and an int of change flags, then either calls composer.T() or passes renderer.Content
 * a remembered AdContentBodyLambda built from the stored adState, onClick, config and the incoming
 * modifier.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.internal.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.q_2
import androidx.compose.ui.Modifier

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.ViewabilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.RendererConfig

class AdContentLambda(
    val renderer: ViewabilityTracker,
    val adState: ReaderGroupCheckListener,
    val onClick: Function0<*>,
    val config: RendererConfig,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        val modifier = p0 as Modifier
        val composer = p1 as l_2
        val changed = (p2 as Number).toInt()
        var dirty = changed
        // When neither bit of mask 6 is set in changed, dirty gains 4 if composer.f(modifier) is
        // true and 2 otherwise; for example, changed 0 with f false gives dirty 2.
        if ((changed and 6) == 0) {
            dirty = dirty or if ((composer as q_2).f(modifier)) 4 else 2
        }
        // Mask 19 keeps bits 1, 2 and 16, and the result equals 18 only when bits 2 and 16 are set
        // and bit 1 is clear: dirty 18 passes, while dirty 20 masks to 16 and goes to the else
        // branch.
        if ((dirty and 19) == 18 && (composer as q_2).C()) {
            (composer as q_2).T()
        } else {
            renderer.Content(
                h_2.rememberComposableLambda(
                    composer,
                    1035844210,
                    AdContentBodyLambda(
                        adState,
                        onClick,
                        modifier,
                        config,
                    )
                ),
                composer,
                6
            )
        }
        return Unit
    }
}
