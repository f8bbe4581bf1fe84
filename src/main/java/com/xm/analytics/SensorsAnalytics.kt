/*
 * Computes whether ad tracking is allowed and writes it to the analytics profile; init launches it
 * in a coroutine.
 */
package com.xm.analytics

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

// Stores on the user profile whether ad tracking is allowed; a failed lookup counts as not allowed.
internal suspend fun putPushEnableAndAllowTrack(context: Context) {
    // The advertising-id lookup blocks, so it runs on the IO dispatcher, and the profile write
    // below resumes on the caller's dispatcher.
    val result = withContext(Dispatchers.IO) {
        return@withContext try {
            val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            !advertisingIdInfo.isLimitAdTrackingEnabled
        } catch (e: Exception) {
            false
        }
    }

    try {
        val objectProperties = JSONObject()
        objectProperties.put("is_allow_track", result)
        // If sensorsApi is still null, the write is skipped.
        EventTracker.sensorsApi?.profileSet(objectProperties)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
}
