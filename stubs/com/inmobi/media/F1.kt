package com.inmobi.media

import com.google.android.gms.appset.AppSetIdInfo

/** Stand-in for an InMobi SDK internal (short name; the SDK is not served): only the members the app's merged MissionPredicateMapper and comment CallbackAdapter call, doing nothing. */
object F1 {
    @JvmStatic
    fun a(value: AppSetIdInfo): Any? = Unit

    @JvmStatic
    fun a(owner: Any?, value: Any?): Any? = Unit
}
