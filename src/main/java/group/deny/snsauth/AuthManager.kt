/*
 * Starts social sign-in for Facebook, Google, LINE or Twitter through one lazily created
 * AuthFragment, and reports the outcome through that fragment's AuthViewModel. login runs the
 * chosen platform path first. It then attaches a fresh AuthCallbackObserver to the view model's
 * LiveData, so results that the platform paths set, including the early Canceled results on
 * missing ids, reach that observer. The most recently constructed manager is kept for getInstance,
 * so one must be constructed before getInstance is called.
 */
package group.deny.snsauth

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager as f1_2
import com.facebook.AccessToken
import com.facebook.internal.Utility
import com.facebook.login.LoginManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationConfig
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity
import java.util.Date

class AuthManager(
    private val fragmentManager: f1_2,
    builder: AuthBuilder
) {

    private val clientId = builder.clientId
    /**
     * Holds the builder's redirectUrl for the fragment initializer; loginWithLine reads its
     * channel id from the fragment instead.
     */
    private val channelId = builder.redirectUrl

    /**
     * The fragment is created on first use only, and every later call shares that one fragment and
     * its view model.
     */
    private val authFragmentLazy: Lazy<AuthFragment> = lazy(AuthFragmentInitializer(
        fragmentManager,
        clientId,
        channelId
    ))

    internal fun getAuthFragment() = authFragmentLazy.value

    /** Told a sign-in succeeded (its tokens) or failed. */
    var statusListener: StatusListener? = null
    /** Told a sign-in is pending. */
    var pendingListener: PendingListener? = null
    /** Told a sign-in was given up. */
    var cancelListener: CancelListener? = null

    /**
     * Runs on each construction, so getInstance returns whichever manager was built last.
     */
    init {
        instance = this
    }

    /** Signs in with [platform] (app.login.ui.LoginFragment's call). */
    fun login(activity: android.app.Activity, platform: AuthType): Unit = login(platform)

    /**
     * Any platform without a branch starts nothing, but it still gets the observer attached below.
     */
    fun login(authType: AuthType) {
        val fragmentValue = getAuthFragment()

        when (authType) {
            AuthType.AUTH_TYPE_FACEBOOK -> loginWithFacebook(fragmentValue)
            AuthType.AUTH_TYPE_GOOGLE -> loginWithGoogle(fragmentValue)
            AuthType.AUTH_TYPE_LINE -> loginWithLine(fragmentValue)
            AuthType.AUTH_TYPE_TWITTER -> fragmentValue.startTwitterLogin()
            else -> {
                // Nothing
            }
        }

        // Old observers are removed before one is added, so repeated login calls keep a single
        // observer and each result is handled once. LiveData passes its current value to a newly
        // attached observer once the fragment is active, so a Canceled result set synchronously
        // above still arrives.
        fragmentValue
            .viewModel
            .callbackLiveData
            .run {
                // 重新抓取回調事件
                removeObservers(fragmentValue)

                // 開始監聽
                observe(getAuthFragment(), AuthCallbackObserver(this@AuthManager, 2))
            }
    }

    fun logout() {
        val fragmentValue = getAuthFragment()
        fragmentValue.logout()
    }

    /**
     * Checks run in order: a Google client id must be present, then Play services must be at least
     * the required version, and only then does googleLoginManager run; a failed check stops
     * sign-in.
     */
    private fun loginWithGoogle(fragmentValue: AuthFragment) {
        val googleClientId = fragmentValue.googleClientId.value
        if (googleClientId.isNullOrEmpty()) {
            Toast.makeText(
                fragmentValue.requireContext(),
                "Empty google client Id or No google auth sdk!",
                Toast.LENGTH_SHORT
            ).show()
            // Reports the missing id as a cancellation with code 12501, which the observer
            // attached in login receives.
            fragmentValue.viewModel.setAuthCallback(
                Canceled(
                    12501,
                    AuthType.AUTH_TYPE_GOOGLE,
                )
            )
        } else {
            val sdkAvailable = GoogleApiAvailability
                .getInstance()
                .isGooglePlayServicesAvailable(
                    fragmentValue.requireContext(),
                    // required Google Play services version
                    230815045
                ) == ConnectionResult.SUCCESS

            // Any result other than SUCCESS shows the update dialog instead, and sign-in is not
            // started; what happens next is left to the dialog's click and dismiss listeners.
            if (!sdkAvailable) {

                AlertDialog.Builder(fragmentValue.requireContext())
                    .setTitle(fragmentValue.getString(R.string.update_dialog_title))
                    .setMessage(fragmentValue.getString(R.string.update_dialog_message))
                    .setPositiveButton(
                        fragmentValue.getString(R.string.update_button_positive),
                        AuthDialogClickListener(fragmentValue, 0)
                    )
                    .setNegativeButton(
                        fragmentValue.getString(R.string.update_button_negative),
                        AuthDialogClickListener(fragmentValue, 1)
                    )
                    .setOnDismissListener(DialogDismissListener(fragmentValue, 1))
                    .create()
                    .show()

                return
            }

            // sdkAvailable is always true here, because the false case returned above, so
            // GoogleLoginManager takes its Credential Manager path.
            fragmentValue
                .googleLoginManager
                .value
                .login(sdkAvailable)
        }
    }

    private fun loginWithLine(fragmentValue: AuthFragment) {
        val channelId: String? = fragmentValue.lineChannelId.value
        // A missing channel id ends in a toast and Canceled with code 1001; otherwise the LINE
        // login screen opens with profile and OpenID Connect scopes.
        if (channelId.isNullOrEmpty()) {
            Toast.makeText(fragmentValue.requireContext(), "Empty Line Channel Id", Toast.LENGTH_SHORT).show()
            fragmentValue.viewModel.setAuthCallback(
                Canceled(
                    1001,
                    AuthType.AUTH_TYPE_LINE
                )
            )
        } else {
            val context = fragmentValue.requireContext()
            val lineAuthenticationConfig =
                LineAuthenticationConfig.Builder(channelId!!, context).build()

            val lineAuthenticationParams =
                LineAuthenticationParams.Builder()
                    .scopes(listOf(Scope.PROFILE, Scope.OPENID_CONNECT))
                    .build()

            val lineIntent = LineAuthenticationActivity.getLoginIntent(
                context,
                lineAuthenticationConfig,
                lineAuthenticationParams
            )
            // Started from the fragment, so the result goes to AuthFragment under request code
            // 2022, not to this class.
            fragmentValue.startActivityForResult(lineIntent, 2022)
        }
    }

    private fun loginWithFacebook(fragmentValue: AuthFragment) {
        val currentAccessToken = AccessToken.getCurrentAccessToken()
        // A token whose expiry is an hour ago gives false here and skips the log-out below.
        val isLoggedIn = currentAccessToken != null && !currentAccessToken.expires.before(Date())

        // A still-valid session is dropped first, so the request below always starts signed out.
        if (isLoggedIn) {
            val loginManager = LoginManager.getInstance()
            loginManager.logOut()
        }

        val requireContext = fragmentValue.requireContext()
        Utility.clearFacebookCookies(requireContext)
        LoginManager.getInstance().logInWithReadPermissions(
            fragmentValue,
            listOf("email", "public_profile")
        )
    }

    companion object {
        @JvmField val PLATFORM_FACEBOOK = AuthType.AUTH_TYPE_FACEBOOK
        @JvmField val PLATFORM_LINE = AuthType.AUTH_TYPE_LINE
        @JvmField val PLATFORM_GOOGLE = AuthType.AUTH_TYPE_GOOGLE
        /**
         * Null until the first construction; getInstance throws NullPointerException before then
         * because of the non-null assertion.
         */
        private var instance: AuthManager? = null

        /** The AuthManager the app made (LoginProvider, LazyProvider); the latest one. */
        @JvmStatic
        fun getInstance(): AuthManager = instance!!
    }
}
