// Stand-in for a measurement SDK internal (the SDK is not served): turns the service's conditional
// user properties into bundles, as app.webbridge.MultiActionTask reads them.
package com.google.android.gms.measurement.internal

import android.os.Bundle

object zzos {
    @JvmStatic
    fun zzb(properties: List<*>?): ArrayList<Bundle> = ArrayList(properties.orEmpty().filterIsInstance<Bundle>())
}
