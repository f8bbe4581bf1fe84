/*
 * Feeds a Compose state's boolean value toward canClose. The lambda given to y_2.I reads
 * isVisible(state), and the result is collected by a StateCollector built from canClose. invoke
 * stays suspended for as long as that collection runs.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.y_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.StateCollector
import kotlinx.coroutines.flow.o2_2

class VisibilityCollector(
    private val state: MutableState,
    private val canClose: o2_2,
) {
    suspend operator fun invoke() {
        y_2.I { isVisible(state) }.collect(
            StateCollector(canClose, 1),
        )
    }

    companion object {
        /**
         * Throws if the state's value is null or not a Boolean, since the cast has no fallback.
         */
        @JvmStatic
        fun isVisible(state: MutableState): Boolean = state.value as Boolean
    }
}
