/*
 * Runs a three-step email flow in one screen: enter the email, enter the code sent to it, then set
 * a password. Every step's layout is inflated at once and only one is shown at a time. The
 * codeType argument picks the toolbar title and is passed to every view model request. Text
 * watchers and view model subjects are routed to BindEmailUiHandler kinds 0–8. Clicks are routed
 * to EmailSettingsClickListener, and step changes go through currentState to EmailStateObserver.
 * The email and code fields hold what earlier steps entered, so later requests can send them
 * again.
 */
package bindemail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import animation.BindingFragment
import app.account.ViewModelFactory
import app.binding.BindEmailBinding3
import app.binding.PasswordSetBinding
import app.binding.SetPwdVerifyBinding
import app.binding.VerifyCodeBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import net.lorrefen.freenovel.R
import com.jakewharton.rxbinding3.widget.textChanges

class BindEmailFragment : BindingFragment<SetPwdVerifyBinding>() {
    /**
     * Created lazily on first access, so the first use must come after the fragment is attached.
     */
    val viewModel: EmailBindViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(1)).get(EmailBindViewModel::class.java)
    }

    lateinit var mInputEmailRoot: BindEmailBinding3
    lateinit var mVerifyCodeRoot: VerifyCodeBinding
    lateinit var mSetPwdRoot: PasswordSetBinding

    /**
     * Set only after the email passes the pattern check in EmailSettingsClickListener kind 2;
     * reused by verifyEmail and setPassword.
     */
    var email = DEFAULT_VALUE
    /**
     * Filled when the code step's continue is clicked and sent again with the new password.
     */
    var code = DEFAULT_VALUE
    /**
     * Mode string from the arguments, such as "bind" or "reset_pass". It picks the title, and in
     * bind mode it also triggers the bind-finished event.
     */
    var codeType = DEFAULT_VALUE

    /** The step bindings and the mode, under the names EmailStateObserver reads. */
    fun bindEmailBinding() = mInputEmailRoot
    fun verifyCodeBinding() = mVerifyCodeRoot
    fun passwordSetBinding() = mSetPwdRoot
    val type: String get() = codeType

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SetPwdVerifyBinding {
        return SetPwdVerifyBinding.bind(inflater.inflate(R.layout.fragment_bind_email, container, false))
    }

    /**
     * Read here, before onViewCreated, so the title logic already sees the mode. A missing key
     * leaves it "".
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let { bundle ->
            codeType = bundle.getString("type_key_code_type") ?: ""
        }
    }

    /**
     * About 400 ms after each resume, kind 4 focuses the email field and shows the keyboard on the
     * main thread.
     */
    override fun onResume() {
        super.onResume()
        disposables.add(
            Observable.timer(400,
                TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { BindEmailUiHandler(this, 4).invoke(it) }
                .subscribe())
    }

    /**
     * The three step bindings must be assigned before any subscription below, because the handlers
     * read them through the lateinit fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            mInputEmailRoot = this.inputMailRoot
            mVerifyCodeRoot = this.verifyCodeRoot
            mSetPwdRoot = this.setPwdRoot

            // The flow always starts on the email step; later steps are revealed only through
            // currentState changes.
            mInputEmailRoot.root.visibility = View.VISIBLE
            mVerifyCodeRoot.root.visibility = View.GONE
            mSetPwdRoot.root.visibility = View.GONE

            this.toolbar.setNavigationOnClickListener(EmailSettingsClickListener(this@BindEmailFragment, 0))
            // "reset_pass" and "retrieve_pass" share one title. An empty or unknown mode falls
            // back to the bind title.
            this.toolbar.title = when (codeType) {
                "bind" -> getString(R.string.account_email_to_connect)
                "reset_pass" -> getString(R.string.account_reset_password)
                "reset_email" -> getString(R.string.email_change_email)
                "retrieve_pass" -> getString(R.string.account_reset_password)
                else -> {
                    getString(R.string.account_email_to_connect)
                }
            }

            viewModel.currentState.observe(viewLifecycleOwner, EmailStateObserver(this@BindEmailFragment, 0))

            // textChanges() emits the current text on subscribe, so kind 8 disables the send
            // button at once while the field is empty.
            disposables.add(this.inputMailRoot.emailInput.textChanges()
                .doOnNext { BindEmailUiHandler(this@BindEmailFragment, 8).invoke(it) }.subscribe())
            // A successful code send (kind 0) moves the state to VERIFY_CODE.
            disposables.add(viewModel.emailIsValid.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { BindEmailUiHandler(this@BindEmailFragment, 0).invoke(it) }.subscribe())
            // Kind 1 enables continue only when the code is exactly 5 characters long.
            disposables.add(verifyCodeRoot.editEmailCode.textChanges()
                .doOnNext { BindEmailUiHandler(this@BindEmailFragment, 1).invoke(it) }.subscribe())
            // A successful code check (kind 2) moves the state to SET_PWD.
            disposables.add(viewModel.pwdIsValid.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { BindEmailUiHandler(this@BindEmailFragment, 2).invoke(it) }.subscribe())
            // Kind 3 runs first, so the bind-finished event is posted before kind 5 finishes the
            // activity.
            disposables.add(viewModel.completeEnable.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { BindEmailUiHandler(this@BindEmailFragment, 3).invoke(it) }
                .doOnNext { BindEmailUiHandler(this@BindEmailFragment, 5).invoke(it) }.subscribe())
            disposables.add(this.setPwdRoot.editPwd.textChanges()
                .doOnNext { BindEmailUiHandler(this@BindEmailFragment, 6).invoke(it) }.subscribe())
            // Errors from every step come through here; kind 7 decides which step's controls to
            // restore from the current state.
            disposables.add(viewModel.errInfo.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { BindEmailUiHandler(this@BindEmailFragment, 7).invoke(it) }.subscribe())
        }
    }

    companion object {
        private const val DEFAULT_VALUE = ""
    }
}
