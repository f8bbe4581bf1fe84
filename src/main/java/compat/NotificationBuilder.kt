/*
 * Builds notifications through NotificationCompat, then forces the bits chosen by setFlag on or
 * off in the built Notification's flags.
 */
package compat

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat

/** NotificationCompat's builder that also sets or clears flags of the built Notification by mask. */
class NotificationBuilder(context: Context, channelId: String) : NotificationCompat.Builder(context, channelId) {
    private var set = 0
    private var cleared = 0

    fun setFlag(mask: Int, value: Boolean): NotificationBuilder = apply {
        // The mask leaves the opposite set, so the last call wins: setFlag(4, true) then
        // setFlag(4, false) leaves set 0 and cleared 4.
        if (value) { set = set or mask; cleared = cleared and mask.inv() } else { cleared = cleared or mask; set = set and mask.inv() }
    }

    override fun setSmallIcon(icon: Int): NotificationBuilder = apply { super.setSmallIcon(icon) }

    override fun build(): Notification = super.build().also { it.flags = (it.flags or set) and cleared.inv() }
}
