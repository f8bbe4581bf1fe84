package app.repository

import io.reactivex.functions.Consumer
import log.AdLog

/**
 * The consumers of AdDelegateFragment's reward streams, picked by kind: 8 logs a failed reward
 * fetch, 7 and 10 log a stream error, the others take the value (the fragment has handled it).
 */
class SubscribeCallbacks(private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            8 -> (value as Result<*>).exceptionOrNull()?.let { AdLog.d("getRewardByAd error: " + it.message) }
            7, 10 -> AdLog.d("reward stream error: " + (value as Throwable).message)
            else -> {}
        }
    }
}
