package androidx.work.impl.model

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * The install-referrer connection listener of group.deny.free.data.ReportInstallReferrerWorker
 * (kind 15): once the connection is set up it resumes [continuation] with the Play install
 * referrer ("" when the service answers otherwise, fails or disconnects first) and closes the
 * connection. The continuation is resumed at most once.
 */
class c_2(
    private val kind: Int,
    private val continuation: CancellableContinuation<String?>,
    private val client: InstallReferrerClient,
) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val referrer = if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                client.installReferrer.installReferrer
            } catch (e: Exception) {
                ""
            }
        } else {
            ""
        }
        client.endConnection()
        if (continuation.isActive) {
            continuation.resume(referrer)
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
        if (continuation.isActive) {
            continuation.resume("")
        }
    }
}
