package ads

import group.mix.ad.domain.AdState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import ralsavio.AdStateEvent

/**
 * Process-wide stream of ad display states; AdDelegateFragment ends a page's ad display on
 * DISMISS and FAILED.
 */
object AdEventBus {
    private val states = MutableSharedFlow<AdStateEvent>(extraBufferCapacity = 16)
    val stateEvents: SharedFlow<AdStateEvent> = states

    fun publishState(page: String, adType: String, state: AdState) {
        states.tryEmit(AdStateEvent(page, adType, state))
    }
}
