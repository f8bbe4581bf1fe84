/*
 * Reacts only to a completed back event: start, progress and cancel do nothing, and invoke calls d
 * on the navigator.
 */
package app.navigation

import android.support.v4.media.d_2
import androidx.activity.compose.a_2
import androidx.activity.compose.h_2
import backevent.BackEvent
import backevent.BackEventCallback

class ComposeBackCallback(private val navigator: d_2, owner: a_2) : BackEventCallback(owner, false) {
    override fun onBackStarted(navigationEvent: BackEvent) {}

    override fun onBackProgressed(navigationEvent: BackEvent) {}

    override fun onBackCancelled() {}

    /**
     * The cast throws if navigator is not an h_2.
     */
    override fun onBackInvoked() {
        (navigator as h_2).d.invoke()
    }
}
