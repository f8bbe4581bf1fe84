package ads

import group.mix.ad.domain.AdState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import app.ralsavio.AdLoadState
import ralsavio.AdStateEvent

/**
 * Process-wide stream of ad display states; AdDelegateFragment ends a page's ad display on
 * DISMISS and FAILED.
 */
object AdEventBus {
    private val states = MutableSharedFlow<AdStateEvent>(extraBufferCapacity = 16)
    val stateEvents: SharedFlow<AdStateEvent> = states

    private val loads = MutableSharedFlow<AdLoadState>(extraBufferCapacity = 16)
    val loadEvents: SharedFlow<AdLoadState> = loads

    private val configs = MutableSharedFlow<Boolean>(extraBufferCapacity = 16)
    /** Emits when the pages' ad configs have been stored again. */
    val configEvents: SharedFlow<Boolean> = configs

    fun publishConfig(updated: Boolean) {
        configs.tryEmit(updated)
    }

    fun publishLoad(state: AdLoadState) {
        loads.tryEmit(state)
    }

    fun publishState(page: String, adType: String, state: AdState) {
        states.tryEmit(AdStateEvent(page, adType, state))
    }
}
