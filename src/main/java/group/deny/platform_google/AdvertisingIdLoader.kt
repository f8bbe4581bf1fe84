package group.deny.platform_google

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import group.deny.platform_api.AdvertisingIdInfo

/**
 * The responsibility of this file is to load
 * the advertising id information from the device.
 */
@Suppress("TooGenericExceptionCaught")
internal fun loadAdvertisingIdInfo(
  context: Context,
): AdvertisingIdInfo {
  return try {
    val advertisingInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
    // A null id from the client becomes an empty string, so id is never null.
    val id = advertisingInfo.id ?: ""
    val isLimited = advertisingInfo.isLimitAdTrackingEnabled
    AdvertisingIdInfo(id, isLimited)
  } catch (e: Exception) {
    e.message
    AdvertisingIdInfo("", false)
  }
}
