/*
 * Runs a reset-password screen whose single layout holds three panes, for the email, the
 * verification code and the new password, and starts with only the email pane shown. onViewCreated
 * first takes the pane bindings, then observes the view model's state and subscribes to its
 * subjects and to the text of the three inputs. Each event goes to an EmailStateObserver with its
 * own index. Subject values are moved to the main thread before they are handled, and every Rx
 * subscription is kept in disposables.
 */
package app.settings.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import animation.BindingFragment
import app.account.ViewModelFactory
import app.binding.BindAccountBinding
import app.binding.BindEmailBinding
import app.binding.PasswordSetBinding
import app.binding.VerifyCodeBinding
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import net.lorrefen.freenovel.R

class ResetPwdFragment : BindingFragment<BindAccountBinding>() {
    val pageTag = "reset_pass"
    lateinit var mInputEmailRoot: BindEmailBinding
    lateinit var mVerifyCodeRoot: VerifyCodeBinding
    lateinit var mSetPwdRoot: PasswordSetBinding

    /**
     * The account's email and its part before "@" (which the user types to confirm it), and the
     * code entered on the code step.
     */
    var pendingEmail = ""
    var pendingCode = ""
    var pendingPassword = ""

    /**
     * Scoped to the activity, so fragments of the same activity share one EmailViewModel. Because
     * it is lazy, it is built on first access, which requires the fragment to be attached or
     * requireActivity throws.
     */
    val viewModel: EmailViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory(3)).get(EmailViewModel::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BindAccountBinding =
        BindAccountBinding.bind(inflater.inflate(R.layout.fragment_reset_pwd, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding!! throws if the view binding is null. These lateinit panes must be set here,
        // before setInitialStep and the subscriptions below touch them.
        mInputEmailRoot = binding!!.emailLayout
        mVerifyCodeRoot = binding!!.verifyCodeLayout
        mSetPwdRoot = binding!!.passwordLayout
        binding!!.toolbar.setNavigationOnClickListener(EmailClickListener(this, 0))
        setInitialStep()
        // Each step the state enters moves the panes and sets that pane's button listeners.
        viewModel.state.observe(viewLifecycleOwner, bindemail.EmailStateObserver(this, 3))

        // hide() exposes the subject only as an Observable, so this subscriber cannot push values
        // into it.
        disposables.add(
            viewModel.emailSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { EmailStateObserver(this, 0).invoke(it) }
        )

        // textChanges emits the field's current text as soon as it is subscribed, so index 1 runs
        // right away, before any typing.
        disposables.add(
            mInputEmailRoot.emailInput.textChanges()
                .subscribe { EmailStateObserver(this, 1).invoke(it) }
        )

        disposables.add(
            viewModel.verifyCodeSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { EmailStateObserver(this, 2).invoke(it) }
        )

        disposables.add(
            mVerifyCodeRoot.editEmailCode.textChanges()
                .subscribe { EmailStateObserver(this, 3).invoke(it) }
        )

        disposables.add(
            viewModel.resultSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { EmailStateObserver(this, 4).invoke(it) }
        )

        // The new password is set: the loading ends and the screen closes.
        disposables.add(
            viewModel.errorSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { EmailStateObserver(this, 5).invoke(it) }
                .subscribe { EmailStateObserver(this, 6).invoke(it) }
        )

        disposables.add(
            mSetPwdRoot.editPwd.textChanges()
                .subscribe { EmailStateObserver(this, 7).invoke(it) }
        )

        // A failed request is shown on the step it was made from.
        disposables.add(
            viewModel.loadingSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { EmailStateObserver(this, 8).invoke(it) }
        )
    }

    /**
     * Shows only the email pane and hides the code and password panes.
     */
    private fun setInitialStep() {
        mInputEmailRoot.root.isVisible = true
        mVerifyCodeRoot.root.isVisible = false
        mSetPwdRoot.root.isVisible = false
    }

    companion object {
        const val INITIAL_STEP = 0
    }
}
