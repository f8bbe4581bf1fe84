/*
 * Runs a social login screen: the Facebook, LINE and Google buttons hand off to an auth manager,
 * and the email button asks the activity-scoped view model to switch to email login. The auth
 * manager's token callback passes the token to the social login view model, whose loginResult
 * stream then drives the loading dialog, error toasts and, on success, analytics, a background
 * worker and closing the activity with RESULT_OK. A second stream of stored users picks the
 * greeting and the last-used login icon. Both streams are subscribed in onViewCreated and cleared
 * in onDestroyView.
 */
package net.lorrefen.freenovel.app.login

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.u1_2
import app.login.ui.LoginActivityViewModel
import com.google.firebase.b_2
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import data.AppDataHolder
import databinding.LoginFragBinding
import dialog.LoadingDialog
import group.deny.free.analysis.Analytics
import group.deny.snsauth.AuthConfig
import group.deny.snsauth.AuthManager
import group.deny.snsauth.AuthType
import io.reactivex.android.schedulers.AndroidSchedulers
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import org.json.JSONObject
import result.ErrorState
import result.LoadingState
import result.SuccessState
import ui.ToastUtils
import util.ErrorMessageUtil
import util.LoginEvents
import worker.UserActivatedWorker

class LoginFragment : BaseFragment<LoginFragBinding>(), ScreenAutoTracker {

    /**
     * Created in onViewCreated, so it must not be touched before the view exists; the loading and
     * result handlers all show or dismiss this one instance.
     */
    private lateinit var mLoadingDialog: LoadingDialog

    private val mViewModel by lazy {
        ViewModelProvider(this, u1_2()).get(SocialLoginViewModel::class.java)
    }

    /**
     * Lazy, so it is first built when onViewCreated assigns its callbacks, and it is bound to the
     * child fragment manager. Each button click reuses the same instance.
     */
    private val mAuthManager by lazy {
        val fm = childFragmentManager
        val config = AuthConfig(fm).apply {
            googleClientId = getString(R.string.google_client_id)
            lineChannelId = getString(R.string.line_channel_id)
        }
        AuthManager(fm, config)
    }

    override fun getScreenUrl(): String {
        return "login"
    }

    override fun getTrackProperties(): JSONObject? {
        return JSONObject().apply {
            put("\$title", "login")
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LoginFragBinding {
        return LoginFragBinding.inflate(inflater, container, false)
    }

    /**
     * Clearing before super stops the subscriptions from onViewCreated, whose callbacks write to
     * binding, before the view is torn down.
     */
    override fun onDestroyView() {
        mDisposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Google button stays visible only if the Google sign-in client class can be loaded at
        // runtime; otherwise it is hidden, so its click handler is never reached.
        try {
            Class.forName("com.google.android.gms.auth.api.signin.GoogleSignInClient")
            binding.loginGoogle.visibility = View.VISIBLE
        } catch (e: ClassNotFoundException) {
            binding.loginGoogle.visibility = View.GONE
        }

        mLoadingDialog = LoadingDialog(requireContext())

        val hintColor = binding.loginHint.text
        val spanable = SpannableString(
            hintColor
        )
        val normalTextColor = Color.parseColor("#40000000")
        val focusTextColor = Color.parseColor("#FFC79E63")
        // The link span covers the hint text from its first line break to the end, so only the
        // part after the break reacts to taps.
        spanable.setSpan(
            LinkSpan(this, normalTextColor, focusTextColor),
            spanable.indexOf("\n"),
            spanable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // LinkMovementMethod is needed for the span to receive clicks; the spannable text is set
        // afterwards to replace the plain hint.
        binding.loginHint.movementMethod = LinkMovementMethod.getInstance()
        binding.loginHint.text = spanable

        binding.apply {
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
            loginFacebook.setOnClickListener { mAuthManager.login(AuthType.FACEBOOK) }
            loginLine.setOnClickListener { mAuthManager.login(AuthType.LINE) }
            loginGoogle.setOnClickListener { mAuthManager.login(AuthType.GOOGLE) }
            loginEmail.setOnClickListener {
                // Email login is not handled here; setting this shared LiveData lets the hosting
                // activity react.
                ViewModelProvider(requireActivity())[LoginActivityViewModel::class.java].gotoLoginWithEmail.value = Unit
            }
        }

        // Results are moved to the main thread because every branch touches views, dialogs or
        // toasts.
        val result = mViewModel.loginResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                when (val state = it.state) {
                    LoadingState -> {
                        mLoadingDialog.message = getString(R.string.sign_in_signing)
                        mLoadingDialog.show()
                    }
                    // On success the dialog is dismissed and events, the toast and analytics (only
                    // when a stored user exists) are sent. The worker is queued before RESULT_OK
                    // is set and back is pressed, which ends the screen.
                    SuccessState -> {
                        mLoadingDialog.dismiss()
                        LoginEvents.onLoginSuccess()
                        ToastUtils.show(requireContext(), "login successful")
                        b_2.e()
                        val store = AppDataHolder.store
                        store.user?.let { user ->
                            Analytics.login(user.id)
                        }
                        UserActivatedWorker.enqueue(requireContext())
                        activity?.setResult(Activity.RESULT_OK)
                        activity?.onBackPressed()
                    }
                    is ErrorState -> {
                        mLoadingDialog.dismiss()
                        // The error code and message from the state are turned into display text
                        // by ErrorMessageUtil before toasting.
                        val msg = ErrorMessageUtil.getErrorMessage(requireContext(), state.code, state.message)
                        ToastUtils.show(requireContext(), msg)
                    }
                    else -> Unit
                }
            }
            .subscribe()
        mDisposables.addAll(result)

        // Only the first user in the list matters. If the list is empty or that user's loginType
        // is 0, the plain greeting is shown and the history label hidden.
        val historyUsers = mViewModel.liveEvent.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { userList ->
                if (userList.isNotEmpty() && userList[0].loginType != 0) {
                    binding.welcomeText.setText(R.string.login_welcome_back)
                    binding.loginHistory.visibility = View.VISIBLE
                    var drawable: Drawable? = null
                    // loginType 2, 3, 4 and 6 map to the LINE, Google, Facebook and email icons.
                    // Any other nonzero value still shows the history label, just without an icon.
                    when (userList[0].loginType) {
                        2 -> drawable = ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.ic_login_history_line,
                            null
                        )
                        3 -> drawable = ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.ic_login_history_google,
                            null
                        )
                        4 -> drawable = ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.ic_login_history_facebook,
                            null
                        )
                        6 -> drawable = ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.ic_login_history_email,
                            null
                        )
                    }
                    drawable?.apply {
                        // Bounds must be set explicitly because setCompoundDrawables, unlike its
                        // intrinsic-bounds variant, draws nothing without them.
                        setBounds(0, 0, minimumWidth, minimumHeight)
                        binding.loginHistory.setCompoundDrawables(null, null, this, null)
                    }
                } else {
                    binding.welcomeText.setText(R.string.login_hi)
                    binding.loginHistory.visibility = View.GONE
                }
            }
            .subscribe()
        mDisposables.add(historyUsers)

        // Success here only dismisses the dialog. The actual login completes later through
        // onTokenEvents and the loginResult stream.
        mAuthManager.onSuccessEvents = { _, _ ->
            mLoadingDialog.dismiss()
        }

        mAuthManager.onFailEvents = { _, _ ->
            mLoadingDialog.dismiss()
            ToastUtils.show(requireContext(), getString(R.string.sign_in_failed))
        }

        // A token with no "token" entry is passed on as an empty string. Auth types other than the
        // three listed are ignored.
        mAuthManager.onTokenEvents = { token, authType ->
            when (authType) {
                AuthType.FACEBOOK -> mViewModel.doFacebookLogin(token["token"].orEmpty())
                AuthType.LINE -> mViewModel.doLineLogin(token["token"].orEmpty())
                AuthType.GOOGLE -> mViewModel.doGoogleLogin(token["token"].orEmpty())
                else -> Unit
            }
        }

    }

    companion object {
        const val defaultIndex = 0
    }
}
