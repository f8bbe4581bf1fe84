/*
 * Runs a two-step email change. The first step is an input screen for the current and new address,
 * and the second is a verification-code screen; the input screen starts visible and the code
 * screen starts hidden. Text changes from three fields and four view-model subjects are each
 * paired with an EmailInputHandler whose integer selects its branch, and each result is added to
 * disposables. The fields below are shared state: EmailClickListener writes email and code before
 * calling the view model, and EmailInputHandler fills confirmEmail from the user profile.
 * onViewCreated must run before any handler touches the lateinit bindings.
 */
package app.email

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import animation.BindingFragment
import app.account.ViewModelFactory
import app.binding.BindEmailBinding2
import app.binding.MailVerifyBinding
import app.binding.VerifyCodeBinding
import bindemail.EmailStateObserver
import io.reactivex.internal.operators.observable.j
import net.lorrefen.freenovel.R
import streams.SubjectHelper
import schedulers.MainThreadSchedulers
import com.jakewharton.rxbinding3.widget.textChanges

class ChangeEmailFragment : BindingFragment<MailVerifyBinding>() {
    lateinit var mInputEmailRoot: BindEmailBinding2
    lateinit var mVerifyCodeRoot: VerifyCodeBinding
    /**
     * Obtained lazily from a provider scoped to this fragment, so every later read returns the
     * same instance.
     */
    val viewModel by lazy { ViewModelProvider(this, ViewModelFactory(2)).get(EmailViewModel::class.java) }

    /**
     * New address. EmailClickListener sets it only after the pattern check, and it is sent with
     * both sendCode and continueVerifyCode.
     */
    var email = ""

    //绑定前账号中的邮箱
    var confirmEmail = ""
    /**
     * Code type sent with sendCode; onAttach may replace it.
     */
    var type = "reset_email"
    /**
     * Verification code as typed, captured when continue is clicked.
     */
    var code = ""

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): MailVerifyBinding =
        MailVerifyBinding.bind(
            inflater.inflate(R.layout.fragment_change_email, parent, false)
        )

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The default survives only when there is no arguments bundle. A bundle without the key
        // sets type to an empty string, not reset_email.
        arguments?.let {
            type = it.getString("type_key_code_type") ?: ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mInputEmailRoot = binding!!.inputMailRoot
        mVerifyCodeRoot = binding!!.verifyCodeRoot
        mInputEmailRoot.root.visibility = View.VISIBLE
        mVerifyCodeRoot.root.visibility = View.GONE
        // Toolbar navigation uses click type 0, which calls the activity's back handling.
        binding!!.toolbar.setNavigationOnClickListener(EmailClickListener(this, 0))
        viewModel.stateLiveData.e(
            viewLifecycleOwner,
            EmailStateObserver(this, 1)
        )
        // Handler 5 stores the profile email in confirmEmail, which the send-code click compares
        // against the current-email field.
        disposables.add(
            j(
                SubjectHelper.asObservable(viewModel.inputSubject, viewModel.inputSubject)
                    .a(MainThreadSchedulers.mainThread()), EmailInputHandler(
                        this,
                        5
                    ), 0
            ).b()
        )
        // Handler 6 toggles the current field's clear icon and enables send-code only when both
        // email fields have text.
        disposables.add(
            j(
                mInputEmailRoot.currentEmailInput.textChanges(),
                EmailInputHandler(
                        this,
                        6
                    ), 0
            ).b()
        )
        // Handler 0 mirrors this for the new-email field, so either order of typing reaches the
        // same enabled state.
        disposables.add(
            j(
                mInputEmailRoot.newEmailInput.textChanges(),
                EmailInputHandler(
                        this,
                        0
                    ),
                0
            ).b()
        )
        // Handler 1 ends the sending state and passes EmailState.VERIFY_CODE to stateLiveData,
        // which the error handler later reads.
        disposables.add(
            j(
                SubjectHelper.asObservable(
                    viewModel.verifySubject,
                    viewModel.verifySubject
                ).a(MainThreadSchedulers.mainThread()),
                EmailInputHandler(
                        this,
                        1
                    ),
                0
            ).b()
        )
        // Handler 2 enables continue only at exactly five characters.
        disposables.add(
            j(
                mVerifyCodeRoot.editEmailCode.textChanges(),
                EmailInputHandler(
                        this,
                        2
                    ),
                0
            ).b()
        )
        // Handler 3 finishes the activity once the code is accepted.
        disposables.add(
            j(
                SubjectHelper.asObservable(
                    viewModel.codeSubject,
                    viewModel.codeSubject
                ).a(MainThreadSchedulers.mainThread()),
                EmailInputHandler(
                        this,
                        3
                    ),
                0
            ).b()
        )
        // Handler 4 uses the stored state to pick which screen's busy controls to undo, then shows
        // the error text.
        disposables.add(
            j(
                SubjectHelper.asObservable(
                    viewModel.errorSubject,
                    viewModel.errorSubject
                ).a(MainThreadSchedulers.mainThread()),
                EmailInputHandler(
                        this,
                        4
                    ),
                0
            ).b()
        )
    }
}
