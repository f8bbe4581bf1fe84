/*
 * Runnable that runs one of two clear-credential completions, passing the stored callback and
 * value to the matching static handler.
 */
package androidx.credentials.playservices

import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.f_2
import java.io.Serializable
import kotlin.jvm.internal.Ref.ObjectRef

// caseId selects which clear-credential continuation is run.
class g_2(val callback: f_2<Void?, ClearCredentialException>, val value: Serializable, val caseId: Int) : Runnable {
    override fun run() {
        // Case 0 needs value to be an ObjectRef; every other id treats it as an Exception, and a
        // value of the wrong type throws ClassCastException.
        when (this.caseId) {
            0 -> {
                `CredentialProviderPlayServicesImpl$onClearCredential$3$1`.a(this.callback, this.value as ObjectRef<*>)
            }
            else -> {
                `CredentialProviderPlayServicesImpl$onClearCredential$5$1$1`.a(this.callback, this.value as Exception)
            }
        }
    }

}
