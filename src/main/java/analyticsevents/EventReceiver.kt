package analyticsevents

import android.os.Bundle

/** Receives analytics events. */
interface EventReceiver {
    fun onEvent(params: Bundle?, name: String?)
}
