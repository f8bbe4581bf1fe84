package com.inmobi.unification.sdk.model.initialization

import org.json.JSONObject

/** Stand-in for an InMobi SDK internal (the SDK is not served): only the member the app's merged FunctionDispatcher calls, doing nothing. */
class TimeoutConfigurations {
    companion object {
        @JvmStatic
        fun a(value: JSONObject): Any? = Unit
    }
}
