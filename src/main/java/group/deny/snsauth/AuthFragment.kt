/*
 * A headless fragment that handles the Facebook, Google, LINE and Twitter sign-in results and
 * posts each outcome to its AuthViewModel as an AuthCallback. newInstance stores the Google client
 * id and the LINE channel id as arguments. onCreate copies them into live data, and this must
 * happen before googleLoginManager is first read, because it reads googleClientId.value at that
 * moment. Google and LINE results arrive in onActivityResult, and Twitter writes straight into the
 * view model's callbackLiveData.
 */
package group.deny.snsauth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.auth.LineLoginApi
import group.deny.snsauth.otherlogins.TwitterLoginManager

/**
 * Headless fragment that AuthManager runs the provider sign-ins from: it holds the Google client
 * id and the LINE channel id, starts the provider screens and turns their results into
 * AuthCallback values on [viewModel]. A success carries the account's id there under "openID".
 */
class AuthFragment : Fragment(), SnsAuthMarker {

    val viewModel: AuthViewModel by lazy { ViewModelProvider(this)[AuthViewModel::class.java] }
    val googleClientId = MutableLiveData<String?>()
    val lineChannelId = MutableLiveData<String?>()
    /**
     * Built on first access with the client id held at that time. It is registered as a lifecycle
     * observer and given this fragment as its fragmentCallback. logout checks isInitialized so
     * that it does not build one just to sign out.
     */
    val googleLoginManager: Lazy<GoogleLoginManager> = lazy {
        GoogleLoginManager(requireContext(), googleClientId.value).also {
            it.fragmentCallback = this
            lifecycle.addObserver(it)
        }
    }
    /** Made on the first Facebook result, since the Facebook SDK exists only once a Facebook login ran. */
    private val callbackManager: CallbackManager by lazy {
        CallbackManager.Factory.create().also { manager ->
            LoginManager.getInstance().registerCallback(manager, object : FacebookCallback<LoginResult> {
                // The access token's userId becomes openID, next to the token itself.
                override fun onSuccess(result: LoginResult) =
                    viewModel.setAuthCallback(Succeed(mapOf("token" to result.accessToken.token, "openID" to result.accessToken.userId), AuthType.AUTH_TYPE_FACEBOOK))

                // Facebook cancels and errors both use code 0, and the exception's detail is not
                // passed on.
                override fun onCancel() = viewModel.setAuthCallback(Canceled(0, AuthType.AUTH_TYPE_FACEBOOK))

                override fun onError(error: FacebookException) =
                    viewModel.setAuthCallback(Failure(0, AuthType.AUTH_TYPE_FACEBOOK))
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        googleClientId.value = arguments?.getString(ARG_CLIENT_ID)
        lineChannelId.value = arguments?.getString(ARG_CHANNEL_ID)
    }

    /** Starts the Google sign-in screen, or reports [error] when the credential flow already ended. */
    fun startLogin(googleSignInIntent: Intent?, error: AuthCallback?) {
        // A given error wins: the intent is ignored and the outcome is posted at once. When both
        // arguments are null, nothing happens.
        if (error != null) viewModel.setAuthCallback(error)
        else if (googleSignInIntent != null) startActivityForResult(googleSignInIntent, REQUEST_GOOGLE)
    }

    fun startTwitterLogin() {
        // Reuses the shared TwitterLoginManager instance, creating and storing it on first use.
        val manager = TwitterLoginManager.instance ?: TwitterLoginManager().also { TwitterLoginManager.instance = it }
        manager.getAuthClient().authorize(requireActivity(), TwitterLoginManager.createCallback(viewModel.callbackLiveData))
    }

    /** Signs out of every provider that keeps a session on the device. */
    fun logout() {
        if (FacebookSdk.isInitialized()) LoginManager.getInstance().logOut()
        // Google sign-out runs if this fragment built a Google manager or the device still has a
        // last signed-in account. It uses a new client with the default sign-in options.
        if (googleLoginManager.isInitialized() || GoogleSignIn.getLastSignedInAccount(requireContext()) != null) {
            GoogleSignIn.getClient(requireContext(), com.google.android.gms.auth.api.signin.GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_LINE -> {
                val result = LineLoginApi.getLoginResultFromIntent(data)
                viewModel.setAuthCallback(
                    when (result.responseCode) {
                        // The credential and the profile are nullable, so either map value may be
                        // null; succeed drops null values before calling the listener.
                        LineApiResponseCode.SUCCESS -> Succeed(
                            mapOf("token" to result.lineCredential?.accessToken?.tokenString, "openID" to result.lineProfile?.userId), AuthType.AUTH_TYPE_LINE
                        )
                        // LINE cancel and failure both carry 1001, so only the subclass tells them
                        // apart.
                        LineApiResponseCode.CANCEL -> Canceled(1001, AuthType.AUTH_TYPE_LINE)
                        else -> Failure(1001, AuthType.AUTH_TYPE_LINE)
                    }
                )
            }
            REQUEST_GOOGLE -> {
                try {
                    val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
                    viewModel.setAuthCallback(Succeed(mapOf("code" to account.serverAuthCode, "openID" to account.id), AuthType.AUTH_TYPE_GOOGLE))
                } catch (e: ApiException) {
                    // A RESULT_CANCELED result or status 12501 counts as a cancel with 12501. For
                    // example, status 7 with RESULT_OK becomes Failure(7).
                    viewModel.setAuthCallback(
                        if (resultCode == Activity.RESULT_CANCELED || e.statusCode == 12501) Canceled(12501, AuthType.AUTH_TYPE_GOOGLE)
                        else Failure(e.statusCode, AuthType.AUTH_TYPE_GOOGLE)
                    )
                }
            }
            else -> callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        const val TAG = "group.deny.snsauth.AuthFragment"
        private const val ARG_CLIENT_ID = "client_id"
        private const val ARG_CHANNEL_ID = "channel_id"
        /**
         * The request codes that onActivityResult routes on; a result with any other code goes to
         * the Facebook CallbackManager.
         */
        private const val REQUEST_LINE = 2022
        private const val REQUEST_GOOGLE = 2021

        fun newInstance(clientId: String?, channelId: String?) = AuthFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_CLIENT_ID, clientId)
                putString(ARG_CHANNEL_ID, channelId)
            }
        }
    }
}
