/*
 * Each constructor field carries one value in header mode and another in banner mode. invoke casts
 * its argument and osVersionOrState to suit the mode, so the caller must pair the type with the
 * matching argument kind.
 */
package com.moloco.sdk.acm.http

import com.xm.analytics.EventTracker
import config.AppConfig
import functions.SingleArgFunction
import http.headers.HeaderListBuilder
import net.lorrefen.freenovel.app.home.HomeViewModel2
import org.json.JSONObject

// type 0 writes the Moloco request info headers; any other type tracks a banner impression
internal class RequestInfoAction(
    val appBundleOrBannerType: String?,
    val appVersionOrBannerId: String?,
    val appKeyOrBannerPosition: String?,
    val sdkVersionOrEventId: String?,
    val mediatorOrGroupId: String?,
    val osVersionOrState: Any?,
    val type: Int,
) : SingleArgFunction<Any, Any> {
    override fun invoke(o: Any): Any {
        when (type) {
            0 -> {
                // In this mode the argument must be a HeaderListBuilder and osVersionOrState a
                // String or null, or the casts throw.
                val osVersion = osVersionOrState as String?
                val headers = o as HeaderListBuilder

                // App info
                val appInfoBuilder = StringBuilder()

                // Each non-null value adds a Name/value; segment. For example, bundle a, version
                // null and key k give AppBundle/a;AppKey/k;, and all three null give an empty
                // header value.
                appBundleOrBannerType?.let {
                    appInfoBuilder.append("AppBundle/").append(appBundleOrBannerType).append(";")
                }
                appVersionOrBannerId?.let {
                    appInfoBuilder.append("AppVersion/").append(appVersionOrBannerId).append(";")
                }
                appKeyOrBannerPosition?.let {
                    appInfoBuilder.append("AppKey/").append(appKeyOrBannerPosition).append(";")
                }

                val appInfo = appInfoBuilder.toString()

                // SDK info
                val sdkInfoBuilder = StringBuilder()
                sdkVersionOrEventId?.let {
                    sdkInfoBuilder.append("SdkVersion/").append(sdkVersionOrEventId).append(";")
                }
                mediatorOrGroupId?.let {
                    sdkInfoBuilder.append("Mediator/").append(mediatorOrGroupId).append(";")
                }
                val sdkInfo = sdkInfoBuilder.toString()

                // Device info
                val deviceInfoBuilder = StringBuilder()
                // Device info always starts with the OS segment, so it is never empty even without
                // a version.
                deviceInfoBuilder.append("OS/Android;")

                osVersion?.let {
                    deviceInfoBuilder.append("osv/").append(osVersion).append(";")
                }

                val deviceInfo = deviceInfoBuilder.toString()

                headers.append("X-Moloco-App-Info", appInfo)
                headers.append("X-Moloco-Device-Info", deviceInfo)
                headers.append("X-Moloco-SDK-Info", sdkInfo)
            }

            else -> {
                // In banner mode osVersionOrState must be a HomeViewModel2, or the cast throws.
                val viewModel = osVersionOrState as HomeViewModel2
                val bannerId = appVersionOrBannerId

                val source = AppConfig.getSectionId().toInt()
                val properties = JSONObject()
                properties.put("banner_type", appBundleOrBannerType)
                properties.put("banner_id", bannerId)
                properties.put("banner_position", appKeyOrBannerPosition)
                properties.put("event_id", sdkVersionOrEventId)
                properties.put("group_id", mediatorOrGroupId)
                // The section id is converted to an Int and back to text before it is sent.
                properties.put("section", source.toString())

                // With no tracker instance the event is skipped silently, yet the view model below
                // is still updated.
                EventTracker.sensorsApi?.track("banner_show", properties)

                // After tracking, the banner id is recorded as shown and its timer entry is
                // removed.
                viewModel.bannerIds.add(bannerId)
                viewModel.bannerTimers.remove(bannerId)
            }
        }
        return Unit
    }
}
