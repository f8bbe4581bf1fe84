/*
 * Runnable that runs one of three response-handling continuations, passing the held controller and
 * payload to the matching static handler when it runs.
 */
package androidx.credentials.playservices.controllers.BeginSignIn

import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.o_2
import kotlin.jvm.internal.Ref.ObjectRef

// caseId selects which sign-in response continuation is run.
class b_2(val controller: d_2, val obj: Any?, val caseId: Int) : Runnable {
    override fun run() {
        // Case 0 needs obj to be an o_2 and case 1 an ObjectRef; any other id treats obj as an
        // exception, so an unexpected id goes to that branch, and a payload of the wrong type
        // throws ClassCastException at the cast.
        when (this.caseId) {
            0 -> {
                `CredentialProviderBeginSignInController$handleResponse$3`.a(this.controller, this.obj as o_2)
            }
            1 -> {
                `CredentialProviderBeginSignInController$handleResponse$4`.a(this.controller, this.obj as ObjectRef<*>)
            }
            else -> {
                `CredentialProviderBeginSignInController$handleResponse$6`.a(this.controller, this.obj as GetCredentialUnknownException)
            }
        }
    }

}
