/*
 * Runnable that hands its key and value to one of two utility calls when mode is 0 or 1, and
 * records a button click for any other mode.
 */
package app.dispatch2

import app.analytics.SharedRegistry
import app.analytics.Tracker
import com.mbridge.msdk.config.component.common.util.c_2
import com.mbridge.msdk.config.component.common.util.d_2

class ActionRunnable(val key: String, val value: String, val mode: Int) : Runnable {

    override fun run() {
        when(mode) {
            0-> c_2.c(key, value)
            1-> d_2.c(key, value)
            else-> {
                val items = SharedRegistry.items
                Tracker.trackButtonClick(key, value)
            }
        }
    }
}
