package com.xm.analytics

import android.content.Context
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties
import config.BuildParam
import org.json.JSONObject

/** The properties EventTracker attaches to every event, read afresh from buildParam each time. */
class DynamicSuperPropertiesTest(private val buildParam: BuildParam, private val context: Context) :
    SensorsDataDynamicSuperProperties {
    override fun getDynamicSuperProperties(): JSONObject = JSONObject().put("user_id", buildParam.userId)
}
