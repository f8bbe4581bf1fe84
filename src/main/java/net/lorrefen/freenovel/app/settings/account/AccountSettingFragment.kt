/*
 * Shows the user's bound email and linked social accounts and lets the user link or unlink them.
 * onViewCreated creates the loading dialog, attaches a click listener with codes 0 to 5 to each
 * row, subscribes on the main thread to four view model subjects, and installs the auth manager's
 * listeners. The subjects feed setUpUser, setUpBindAccounts and the two event handlers, and taps
 * reach either the auth manager or the unlink confirm dialog. mUser, bindCount and mLoadingDialog
 * are public so the listener and handler classes can read and update them.
 */
package net.lorrefen.freenovel.app.settings.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.o_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.binding.AccountSettingsBinding
import group.deny.snsauth.AuthManager
import group.deny.snsauth.AuthType
import group.deny.snsauth.CancelListener
import group.deny.snsauth.PendingListener
import group.deny.snsauth.StatusListener
import io.reactivex.android.schedulers.AndroidSchedulers
import app.loading.LoadingDialog
import app.model.AccountList
import app.model.UserProfile
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import org.json.JSONObject

class AccountSettingFragment : BaseFragment<AccountSettingsBinding>(), ScreenAutoTracker {

    val viewModel: AccountViewModel by lazy {
        // Built on first access through AccountLazyFactory with code 0; onViewCreated is the first
        // reader.
        AccountLazyFactory(this, 0).invoke() as AccountViewModel
    }

    lateinit var mLoadingDialog: LoadingDialog
    /**
     * Kept as a Lazy object rather than a delegate so the click listener can call value on it.
     */
    val snsAuthLazy = kotlin.lazy {
        AccountLazyFactory(this, 1).invoke() as AuthManager
    }
    /**
     * Set only by setUpUser from bindSubject; reading it before that first emission throws.
     */
    lateinit var mUser: UserProfile
    /**
     * Size of the last list passed to setUpBindAccounts; showUnbindConfirm uses it to decide
     * whether unlinking is allowed.
     */
    var bindCount = 0


    override fun getScreenUrl(): String {
        return "account_settings"
    }

    override fun getTrackProperties(): JSONObject {
        // The dollar sign is escaped, so the key is the literal text $title.
        return o_2.jsonObjectOf("\$title", "account_settings")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Google linking is hidden when its classes are not available
        try {
            binding.linkToGoogle.visibility = View.VISIBLE
        } catch (e: ClassNotFoundException) {
            binding.linkToGoogle.visibility = View.GONE
        }
        // Must exist before any listener below can run, since they all show or dismiss it.
        mLoadingDialog = LoadingDialog(requireContext())

        binding.toolbar.setNavigationOnClickListener(AccountSettingClickListener(this, 5))
        binding.bindEmail.setOnClickListener(AccountSettingClickListener(this, 0))
        binding.emailResetPassword.setOnClickListener(AccountSettingClickListener(this, 1))
        binding.linkToFacebook.setOnClickListener(AccountSettingClickListener(this, 2))
        binding.linkToGoogle.setOnClickListener(AccountSettingClickListener(this, 3))
        binding.linkToLine.setOnClickListener(AccountSettingClickListener(this, 4))

        // Emissions from boolSubject are cast to an account list and drawn directly, with no
        // toast.
        val getBindAccount = viewModel.boolSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe { setUpBindAccounts(it as List<AccountList>?) }
        val bindEvents = viewModel.resultSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext(AccountSettingEventHandler(this, 1))
            .subscribe()
        val unbindEvents = viewModel.errorSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext(AccountSettingEventHandler(this, 0))
            .subscribe()
        val user = viewModel.bindSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe { setUpUser(it as UserProfile) }
        // All four subscriptions go into the base fragment's disposables.
        disposables.addAll(getBindAccount, bindEvents, unbindEvents, user)

        val loginOpen = snsAuthLazy.value
        // Success hands the provider's tokens to AccountAuthCallback 2 (loginSns); failure (1) and
        // cancel (0) must dismiss the dialog shown by the click listener, otherwise it stays on
        // screen.
        loginOpen.statusListener = object : StatusListener {
            override fun onSuccess(
                platId: Int, accessToken: String?, uId: String?, nickName: String?,
                avatarURL: String?, gender: String?, additionInfo: Map<String, Any>?
            ) = AccountAuthCallback(this@AccountSettingFragment, 2).invoke(additionInfo, AuthType.values()[platId])

            override fun onPlatformMsg(platId: Int, status: Any?) {
            }

            override fun onLoginFailed(platId: Int, errorCode: String?, errorData: Any?) =
                AccountAuthCallback(this@AccountSettingFragment, 1).invoke(errorCode?.toIntOrNull() ?: 0, AuthType.values()[platId])
        }
        loginOpen.cancelListener = object : CancelListener {
            override fun onCancel(platId: Int) = AccountAuthCallback(this@AccountSettingFragment, 0).invoke(0, AuthType.values()[platId])
        }
        loginOpen.pendingListener = object : PendingListener {
            override fun onLoginPending(platId: Int) {
            }
        }
    }

    private fun setUpUser(user: UserProfile) {
        this.mUser = user
        val email = user.email
        if (user.isBound && email.isNotEmpty()) {
            // The email is shown only when the user is bound and has one; otherwise the prompt to
            // connect an email is shown.
            binding.emailName.text = com.bumptech.glide.c_2.maskEmail(email)
        } else {
            binding.emailName.text = getString(R.string.account_email_to_connect)
        }
    }

    fun setUpBindAccounts(list: List<AccountList>?) {
        // A null list counts as zero linked accounts.
        bindCount = list?.size ?: 0
        list?.forEach {
            // Sites other than these four are skipped.
            when (it.site) {
                "google" -> {
                    binding.googleName.text = String.format("(%s)", it.nick)
                }
                "facebook" -> {
                    binding.facebookName.text = String.format("(%s)", it.nick)
                }
                "line" -> {
                    binding.lineName.text = String.format("(%s)", it.nick)
                }
                "apple" -> {
                    binding.appleName.text = String.format("(%s)", it.nick)
                }
            }
        }
        val bindList = list?.map {
            it.site
        }
        // Example: a list holding only google with nick Ann gives googleName "(Ann)" and a checked
        // Google switch, clears and unchecks Facebook and Line, and hides the Apple row.
        val google = bindList?.contains("google") ?: false
        val facebook = bindList?.contains("facebook") ?: false
        val line = bindList?.contains("line") ?: false
        val apple = bindList?.contains("apple") ?: false
        if (!google) {
            binding.googleName.text = ""
        }
        binding.googleSwitch.isChecked = google
        if (!facebook) {
            binding.facebookName.text = ""
        }
        binding.facebookSwitch.isChecked = facebook
        if (!line) {
            binding.lineName.text = ""
        }
        binding.lineSwitch.isChecked = line
        if (!apple) {
            binding.linkToApple.visibility = View.GONE
            binding.appleName.text = ""
        } else {
            binding.linkToApple.visibility = View.VISIBLE
            // Reached only when apple is true, so this always checks the switch.
            binding.appleSwitch.isChecked = apple
        }
    }

    fun showUnbindConfirm(site: String) {
        // && binds tighter than ||, so unlinking is allowed with a bound email or with more than
        // one linked account; a user with no email and bindCount 1 gets the tips toast.
        if (mUser.isBound && mUser.email.isNotEmpty() || bindCount > 1) {
            val dialog = UnbindConfirmDialog()
            // The unbind call runs only after the user confirms in the dialog
            // (AccountDialogClickListener reads this fragment and the site from the holder).
            dialog.subscriber = io.reactivex.internal.operators.single.j().apply {
                a = this@AccountSettingFragment
                b = site
            }
            dialog.show(childFragmentManager, "UnbindConfirmDialog")
        } else {
            com.bumptech.glide.c_2.showToast(requireContext(), getString(R.string.account_unbind_tips))
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AccountSettingsBinding {
        // attachToRoot is false because the fragment's container attaches the returned view.
        return AccountSettingsBinding.bind(inflater.inflate(R.layout.fragment_account_settings, container, false))
    }

    enum class BindFinishEvent {
        EVENT
    }
}
