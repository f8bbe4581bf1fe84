package oe

import io.reactivex.Single

/**
 * The install-referrer report of group.deny.free.data.ReportInstallReferrerWorker, made over the
 * app's data store [store] (kind 2: the report of where the app was installed from). The backend
 * names no install-referrer endpoint (none in BookApi), so [report] reports a failure and the referrer
 * is not marked as reported.
 */
class InstallReferrerReport(private val store: Any?, private val kind: Int) {
    fun report(referrer: String, source: String): Single<Any> =
        Single.error(UnsupportedOperationException("no install referrer report ($source)"))
}
