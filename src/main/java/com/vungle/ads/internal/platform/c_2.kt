package com.vungle.ads.internal.platform

import com.google.android.gms.appset.AppSetIdInfo

/** Stand-in (Vungle SDK internals, not served): the platform info that keeps the device's app set id. */
open class c_2 {
    @JvmField
    var appSetId: String? = null

    companion object {
        /** Keeps the app set id the Play services lookup answered. */
        @JvmStatic
        fun a(platform: c_2, info: AppSetIdInfo) {
            platform.appSetId = info.id
        }
    }
}
