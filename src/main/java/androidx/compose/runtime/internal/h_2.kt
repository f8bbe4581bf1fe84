package androidx.compose.runtime.internal

import androidx.compose.runtime.l_2
import androidx.compose.runtime.q_2

/**
 * The composable-lambda factory under the short name the merged composables call:
 * [rememberComposableLambda] builds (or takes back from the slot table) the tracked composable
 * lambda for [key], on Compose's own composableLambda.
 */
object h_2 {
    @JvmStatic
    fun rememberComposableLambda(composer: l_2, key: Int, block: Any): ComposableLambda = composableLambda((composer as q_2).composer, key, true, block)
}
