package net.lorrefen.freenovel

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

object SensorsInitListener {
    /** Makes [distinctId] (the anonymous id) the id the analytics events are sent under. */
    @JvmStatic
    fun setDistinctId(distinctId: String) {
        SensorsDataAPI.sharedInstance().identify(distinctId)
    }
}
