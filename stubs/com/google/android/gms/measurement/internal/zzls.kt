// Stand-in for the measurement SDK's service client (the SDK is not served): no measurement service
// ever connects ([c] stays null), so MultiActionTask's kind 1 logs that and hands over an empty list.
package com.google.android.gms.measurement.internal

import android.os.Bundle
import android.util.Log
import com.google.android.gms.internal.measurement.zzdo

class zzls {
    /** The connected measurement service; none in this build. */
    @JvmField
    var c: Service? = null

    /** The measurement service's call for conditional user properties. */
    fun interface Service {
        fun zza(origin: String?, name: String?, app: zzo): List<*>?
    }

    /** Marks the service as just used. */
    fun f() {
    }

    fun zzj(): Logs = Logs

    fun zzq(): Results = Results

    object Logs {
        fun zzg(): Logs = this

        fun zza(message: String, vararg args: Any?) {
            Log.w("Measurement", message + " " + args.joinToString())
        }
    }

    object Results {
        /** Hands [list] to [receiver]. */
        fun zza(receiver: zzdo, list: ArrayList<Bundle>) {
            receiver.result = list
        }
    }
}
