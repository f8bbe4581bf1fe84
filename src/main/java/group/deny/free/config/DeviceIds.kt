package group.deny.free.config

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/** Reads the device's advertising id from Google Play services; empty when it can't be had. */
object DeviceIds {
    fun load(context: Context): String =
        runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context).id }.getOrNull() ?: ""

    // The workers' names for the advertising id and the device id.
    /** The advertising id (load), as the id reports bind it to the install. */
    fun getAppId(context: Context): String = load(context)

    /** The id this install keeps for the device (config.AppConfig.DEVICE_ID, made once at start). */
    fun loadDeviceId(application: Context): String = config.AppConfig.DEVICE_ID
}
