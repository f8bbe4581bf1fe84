// Stand-in for a measurement SDK internal (the SDK is not served): the receiver of a list of bundles.
package com.google.android.gms.internal.measurement

import android.os.Bundle

class zzdo {
    /** The last list handed over. */
    @JvmField
    var result: List<Bundle>? = null
}
