package gmslocation

import android.app.PendingIntent
import android.location.Location

/**
 * Stand-in (Play services location client internals of an older release, not in the served
 * version): the client a location remote call runs on; [zzJ] sets a mock location, [zzt] removes
 * the location updates of a PendingIntent. There is no location service here, so neither has an
 * effect.
 */
class zzaz {
    fun zzJ(location: Location) {
    }

    fun zzt(pendingIntent: PendingIntent) {
    }
}
