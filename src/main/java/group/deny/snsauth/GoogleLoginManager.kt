/*
 * Runs Google sign-in for AuthFragment in two ways: the Credential Manager API with a Sign in with
 * Google option, or the older GoogleSignIn intent as a fallback. b(owner) must run first, because
 * it builds both clients and takes the owner's coroutine scope; until then login does nothing.
 * Each outcome goes to fragmentCallback's startLogin, either as an intent for the fragment to
 * launch or as a Succeed or Failure result. onDestroy clears that callback.
 */
package group.deny.snsauth

import android.content.Context
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.i_2
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import kotlinx.coroutines.launch

class GoogleLoginManager(
    private val context: Context,
    private val serverClientId: String?
) : i_2 {

    /**
     * Set only in b; login checks isInitialized, so a call made before b is ignored silently
     * instead of throwing.
     */
    private lateinit var mGoogleSignInClient: GoogleSignInClient
    /**
     * Every use casts this to AuthFragment, so it must be one; while it is null, results and
     * intents are dropped.
     */
    var fragmentCallback: SnsAuthMarker? = null
    /**
     * Built in b; loginFlow returns without reporting anything while it is null.
     */
    private var credentialClient: GetCredentialRequest? = null
    /**
     * The owner's lifecycleScope, so a pending credential request is cancelled when that owner is
     * destroyed.
     */
    private lateinit var scope: LifecycleCoroutineScope

    /**
     * Builds the legacy client, asking for email and a server auth code for serverClientId, and
     * the Credential Manager request for the same id; calling it again replaces both clients and
     * the scope.
     */
    override fun b(owner: LifecycleOwner) {
        // FIXME: Deprecated google sign in
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestScopes(Scope("email"))
            .requestServerAuthCode(serverClientId.orEmpty())
            .requestEmail()
            .run {
                build()
            }
        mGoogleSignInClient = GoogleSignIn.getClient(
            context,
            gso
        )

        scope = owner.lifecycleScope

        val googleIdOption = GetSignInWithGoogleOption.Builder(serverClientId.orEmpty())
            .build()
        credentialClient = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()
    }

    /**
     * If available is true, the suspending Credential Manager flow runs in scope; if false, the
     * legacy intent is used. On that path a signed-in account has its access revoked first, and
     * the intent is sent once the revoke completes, whether it succeeded or failed.
     */
    fun login(available: Boolean) {
        if (::mGoogleSignInClient.isInitialized) {
            if (available) {
                scope
                    .launch {
                        loginFlow()
                    }
            } else {
                if (GoogleSignIn.getLastSignedInAccount(context) != null) {
                    mGoogleSignInClient
                        .revokeAccess()
                        .addOnCompleteListener {
                            // FIXME: Deprecated google sign in
                            val googleSignInIntent = mGoogleSignInClient.signInIntent
                            fragmentCallback?.run {
                                (this as AuthFragment).startLogin(
                                    googleSignInIntent = googleSignInIntent,
                                    error = null
                                )
                            }
                        }
                } else {
                    // FIXME: Deprecated google sign in
                    val googleSignInIntent = mGoogleSignInClient.signInIntent
                    fragmentCallback?.run {
                        (this as AuthFragment).startLogin(
                            googleSignInIntent = googleSignInIntent,
                            error = null
                        )
                    }
                }
            }
        }
    }

    private suspend fun loginFlow() {

        val getCredentialRequest = credentialClient ?: return

        // The catch order matters: NoCredentialException is a subclass of GetCredentialException,
        // so catching it first lets a device with no stored credential fall back to the legacy
        // intent. Any other credential error, user cancellation included, becomes Failure 1001.
        try {
            // Suspends until the user picks an account or the request fails.
            val result = CredentialManager.create(context).getCredential(
                context = context,
                request = getCredentialRequest
            )

            handleCredentialResult(result)
        } catch (e: NoCredentialException) {
            // no google id token credential is found
            val intent = mGoogleSignInClient
                .signInIntent

            // The fragment receives only the intent to launch here, with no result yet.
            fragmentCallback?.run {
                (this
                    as AuthFragment)
                    .startLogin(intent, null)
            }
        } catch (e: GetCredentialException) {
            fragmentCallback?.run {
                (this
                    as AuthFragment)
                    .startLogin(null, Failure(1001, AuthType.AUTH_TYPE_GOOGLE))
            }
        }
    }

    private fun handleCredentialResult(result: GetCredentialResponse) {
        // Only a CustomCredential of the Google ID token type produces Succeed. A parsing error,
        // any other custom type or any other credential class each send Failure 1001 for Google,
        // and the intent argument is always null.
        when (val credential = result.credential) {

            // Sign in with Google
            is CustomCredential -> {
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    try {
                        // Throws GoogleIdTokenParsingException when the credential's data bundle
                        // cannot be read as a Google ID token.
                        val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                        fragmentCallback?.run {
                            // The result map exposes the token under the key "idToken" and the
                            // account's id under "openID" for listeners to read.
                            val succeed = Succeed(
                                mapOf(
                                    "idToken" to googleIdTokenCredential.idToken,
                                    "openID" to googleIdTokenCredential.id
                                ),
                                AuthType.AUTH_TYPE_GOOGLE,
                            )
                            (this as AuthFragment)
                                .startLogin(
                                    null,
                                    succeed
                                )
                        }
                    } catch (e: GoogleIdTokenParsingException) {
                        fragmentCallback?.run {
                            (this as AuthFragment)
                                .startLogin(
                                    null,
                                    Failure(
                                        1001,
                                        AuthType.AUTH_TYPE_GOOGLE
                                    )
                                )
                        }
                    }
                } else {
                    // Catch any unrecognized custom credential type here.
                    fragmentCallback?.run {
                        (this as AuthFragment)
                            .startLogin(
                                null,
                                Failure(
                                    1001,
                                    AuthType.AUTH_TYPE_GOOGLE
                                )
                            )
                    }
                }
            }
            else -> {
                // Catch any unrecognized credential type here.
                fragmentCallback?.run {
                    (this as AuthFragment)
                        .startLogin(
                            null,
                            Failure(1001, AuthType.AUTH_TYPE_GOOGLE)
                        )
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Drops the fragment reference, so a revoke that finishes afterwards reaches no fragment.
        fragmentCallback = null
    }
}
