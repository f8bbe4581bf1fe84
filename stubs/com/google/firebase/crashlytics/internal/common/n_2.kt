// Stand-in for the Crashlytics task that writes a log line (the Crashlytics SDK is not served):
// io.reactivex.internal.operators.single.n_2 hands it a breadcrumb message with its time; there is
// no crash log to write to, so it does nothing.
package com.google.firebase.crashlytics.internal.common

class n_2(
    @JvmField val core: m_2.Core,
    @JvmField val elapsed: Long,
    @JvmField val message: String,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
    }
}
