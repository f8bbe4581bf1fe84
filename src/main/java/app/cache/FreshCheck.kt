/*
 * Chooses, for each key, between reusing a cached LoadState and building a new one stamped with
 * the given timestamp, and records any reuse in the shared boolean reference.
 */
package app.cache

import functions.Function2
import io.reactivex.internal.operators.single.n_2
import kotlin.jvm.internal.Ref

internal class FreshCheck(
    private val timestamp: Long,
    val cache: n_2,
    private val hitFlag: Ref.BooleanRef
) : Function2<String, LoadState?, LoadState> {

    override fun invoke(key: String, cached: LoadState?): LoadState {
        // An entry younger than eight seconds is reused
        if (cached != null && timestamp - cached.startTime < 8000L) {
            hitFlag.element = true
            return cached
        }

        val state = LoadState()
        state.startTime = timestamp
        return state
    }
}
