package group.deny.free.config

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/** Reads the device's advertising id from Google Play services; empty when it can't be had. */
object ConfigLoader {
    fun load(context: Context): String =
        runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context).id }.getOrNull() ?: ""
}
