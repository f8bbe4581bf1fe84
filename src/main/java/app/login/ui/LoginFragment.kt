/*
 * Shows the login screen, which offers Facebook, LINE, Google and email sign-in. onViewCreated
 * turns the end of the hint text into a clickable span. It points the toolbar and the email button
 * at the activity's shared view model and the three social buttons at AuthManager. It subscribes
 * to the view model's streams on the main thread, and the listeners it sets on AuthManager pass a
 * successful third-party sign-in to viewModel.loginThird or show an alert dialog. Every
 * subscription is held in disposables, and onDestroyView clears it, so the streams live only as
 * long as the view.
 */
package app.login.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.o_2
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.binding.LoginBinding
import group.deny.snsauth.AuthBuilder
import group.deny.snsauth.AuthManager
import group.deny.snsauth.CancelListener
import group.deny.snsauth.PendingListener
import group.deny.snsauth.StatusListener
import app.loading.LoadingDialog
import config.AppConfig
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.BuildConfig
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.bookdetail.BookDetailClickableSpan
import org.json.JSONObject
import schedulers.AppSchedulers
import span.SpanTouchHelper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels

class LoginFragment : BaseFragment<LoginBinding>(), ScreenAutoTracker {
    /**
     * This view model is created by this fragment and belongs only to it, unlike
     * activityViewModel.
     */
    private val viewModel by lazy { LoginViewModel() }
    /** The login screens' shared navigation, LoginActivity's. */
    private val activityViewModel by activityViewModels<LoginActivityViewModel>()
    /**
     * Set in onViewCreated. The doOnNext on loginResult2 reads it, so it must be assigned before
     * that subscription is made.
     */
    lateinit var mLoadingDialog: LoadingDialog
    /** The sign-in helper, made on first use with the Google client id and the LINE channel id (LoginClickHandler reads it as the Lazy). */
    val authManager = lazy {
        AuthManager(childFragmentManager, AuthBuilder(childFragmentManager).apply {
            clientId = getString(R.string.google_client_id)
            redirectUrl = getString(R.string.line_channel_id)
        })
    }
    /**
     * Reading snsAuth for the first time runs the authManager lambda, so the helper is built on
     * the first click or when the listeners are set.
     */
    private val snsAuth by authManager
    override fun getScreenUrl(): String {
        return "login"
    }

    override fun getTrackProperties(): JSONObject {
        return o_2.jsonObjectOf("\$title", "login")
    }


    override fun onDestroyView() {
        // Clearing before super stops the subscriptions made in onViewCreated along with the view,
        // and a recreated view then adds its own.
        disposables.clear()
        super.onDestroyView()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LoginBinding {
        // attachToRoot is false because the fragment adds the returned view to the container
        // itself.
        return LoginBinding.bind(inflater.inflate(R.layout.login_frag, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            binding.loginGoogle.visibility = View.VISIBLE
        } catch (e: ClassNotFoundException) {
            binding.loginGoogle.visibility = View.GONE
        }

        val context = requireContext()
        mLoadingDialog = LoadingDialog(context)

        // The hint text from its line break to the end gets a clickable span
        val cts: CharSequence = (binding.loginHint.text)
        val ssb = SpannableString(cts)
        val color = Color.parseColor("#40000000")
        val color2 = Color.parseColor("#FFC79E63")
        val userSpan = BookDetailClickableSpan(this, color, color2, 2)
        // The span starts at the line break itself. For "Agree\nTerms" (length 11) it covers
        // indices 5 to 11. If the text has no line break, indexOf returns -1 and setSpan throws.
        ssb.setSpan(
            userSpan,
            ssb.indexOf("\n", 0, false),
            ssb.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val hint = binding.loginHint
        val touchHelper = SpanTouchHelper(hint)
        hint.setOnTouchListener(touchHelper::onTouch)
        binding.loginHint.text = ssb




        // The screen is not closed here. Setting finish hands the exit over to the activity that
        // observes the shared view model.
        binding.toolbar.setNavigationOnClickListener { activityViewModel.finish.value=Unit }
        // The social buttons only start a sign-in. Its result comes back through the listeners set
        // on snsAuth at the end of this method.
        binding.loginFacebook.setOnClickListener {
            snsAuth.login(
                requireActivity(),
                AuthManager.PLATFORM_FACEBOOK
            )
        }

        binding.loginLine.setOnClickListener {
            snsAuth.login(requireActivity(), AuthManager.PLATFORM_LINE)
        }
        binding.loginGoogle.setOnClickListener {
            snsAuth.login(requireActivity(), AuthManager.PLATFORM_GOOGLE)
        }
        binding.loginEmail.setOnClickListener {
            // Email sign-in does not go through AuthManager; the activity opens the email screen
            // when it sees this value.
            activityViewModel.gotoLoginWithEmail.value=Unit
        }


        // The sign-in's states go to LoginStateObserver kind 0: it shows the loading dialog, and
        // closes the screen on success or shows the error.
        disposables.addAll(
            viewModel.loginResult.hide()
                .observeOn(AppSchedulers.main())
                .subscribe(CallbackAdapter(LoginStateObserver(this, 0), 1))
        )


        // Any emission on this stream hides the loading dialog; LoginStateObserver kind 1 shows
        // the last account signed in on this device. The accounts come from the user table.
        disposables.addAll(
            viewModel.loginResult2.hide()
                .observeOn(AppSchedulers.main())
                .doOnNext {
                    mLoadingDialog.hide()
                }
                .subscribe(CallbackAdapter(LoginStateObserver(this, 1), 2)),
            AppConfig.userRepository().observeUser().subscribe(CallbackAdapter(SubjectForwarder(viewModel, 4), 3))
        )


        // The listeners are set again each time the view is created, so they replace the ones a
        // previous view installed.
        snsAuth.run {
            statusListener = object : StatusListener {
                override fun onSuccess(
                    platId: Int,
                    accessToken: String?,
                    uId: String?,
                    nickName: String?,
                    avatarURL: String?,
                    gender: String?,
                    additionInfo: Map<String, Any>?
                ) {
                    // A missing access token becomes an empty string, and a missing "code" becomes
                    // the text "null" through toString.
                    viewModel.loginThird(
                        additionInfo?.get("openID") as String,
                        platId,
                        accessToken ?: "",
                        additionInfo?.get("code").toString()
                    )
                }

                override fun onPlatformMsg(platId: Int, status: Any?) {
                    // Any platform message is shown as the network-failure text, whatever its
                    // status value.
                    showAlert(getString(R.string.toast_network_fail))
                }

                override fun onLoginFailed(platId: Int, errorCode: String?, errorData: Any?) {
                    // The alert prefers errorData's text, then errorCode, and only then the
                    // generic network-failure text.
                    showAlert(
                        errorData?.toString() ?: (errorCode)
                        ?: getString(R.string.toast_network_fail)
                    )
                }
            }
            cancelListener = object : CancelListener {
                override fun onCancel(platId: Int) {
                    // Cancelled and pending sign-ins show an alert only in debug builds; release
                    // builds ignore them.
                    if (BuildConfig.DEBUG) {
                        showAlert("CancelListener${platId}")
                    }
                }
            }
            pendingListener = object : PendingListener {
                override fun onLoginPending(platId: Int) {
                    if (BuildConfig.DEBUG) {
                        showAlert("pendingListener${platId}")
                    }
                }
            }
        }
    }

    /** Shows [message] in a dialog with an OK button. */
    private fun showAlert(message: String) {
        AlertDialog.Builder(requireContext()).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }
}
