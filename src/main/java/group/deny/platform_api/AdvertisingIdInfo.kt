/*
 * Pairs a device's advertising id with whether ad tracking is limited.
 */
package group.deny.platform_api

data class AdvertisingIdInfo(
  val id: String,
  val limitedTracking: Boolean,
)
