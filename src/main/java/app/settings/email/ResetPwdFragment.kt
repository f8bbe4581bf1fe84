package app.settings.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import animation.BindingFragment
import app.account.ViewModelFactory
import app.binding.BindAccountBinding
import app.binding.BindEmailBinding
import app.binding.PasswordSetBinding
import app.binding.VerifyCodeBinding
import app.model.MessageInfo
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import net.lorrefen.freenovel.R

/**
 * Password reset flow shown as three panes in one layout: email entry, code entry and new
 * password; exactly one pane is visible at a time.
 */
class ResetPwdFragment : BindingFragment<BindAccountBinding>() {
    val pageTag = "reset_pass"
    lateinit var mInputEmailRoot: BindEmailBinding
    lateinit var mVerifyCodeRoot: VerifyCodeBinding
    lateinit var mSetPwdRoot: PasswordSetBinding

    /**
     * Latest text from each input, updated on every keystroke so the values are ready without
     * reading the views again.
     */
    var pendingEmail = ""
    var pendingCode = ""
    var pendingPassword = ""

    val viewModel: EmailViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(3)).get(EmailViewModel::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BindAccountBinding =
        BindAccountBinding.bind(inflater.inflate(R.layout.fragment_reset_pwd, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mInputEmailRoot = binding!!.emailLayout
        mVerifyCodeRoot = binding!!.verifyCodeLayout
        mSetPwdRoot = binding!!.passwordLayout
        binding!!.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        // Shows the email pane before any state arrives, so the screen is never blank while the
        // state stream is empty.
        setInitialStep()
        viewModel.state.observe(viewLifecycleOwner) { state ->
            requireActivity().runOnUiThread {
                // Any state other than ResetPwdActivityState is passed on as null, which leaves
                // the visible pane unchanged.
                initViewByState(if (state is ResetPwdActivityState) state else null)
            }
        }

        disposables.add(
            viewModel.emailSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Any emission from this subject closes the screen.
                    findNavController().popBackStack()
                }
        )

        disposables.add(
            mInputEmailRoot.emailInput.textChanges()
                .subscribe {
                    pendingEmail = it.toString()
                }
        )

        disposables.add(
            viewModel.verifyCodeSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // A verify-code result moves the flow to the code pane, whatever the message
                    // says.
                    initViewByState(ResetPwdActivityState.ShowEnterCode)
                }
        )

        disposables.add(
            mVerifyCodeRoot.editEmailCode.textChanges()
                .subscribe {
                    pendingCode = it.toString()
                }
        )

        disposables.add(
            viewModel.resultSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // A result moves the flow to the new-password pane.
                    initViewByState(ResetPwdActivityState.ShowResetPwd)
                }
        )

        disposables.add(
            viewModel.errorSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { isVisible ->
                    mVerifyCodeRoot.emailErrorTip.isVisible = isVisible as Boolean
                }
                .subscribe { isVisible ->
                    val tipColor = if (isVisible as Boolean) R.color.settings_ui_failed_text_color else R.color.settings_ui_here_linked_color
                    // The error tip stays in the layout either way; true shows it in the failure
                    // color, false hides it and resets it to the link color.
                    mVerifyCodeRoot.emailErrorTip.setTextColor(ContextCompat.getColor(requireContext(), tipColor))
                }
        )

        disposables.add(
            mSetPwdRoot.editPwd.textChanges()
                .subscribe {
                    pendingPassword = it.toString()
                }
        )

        disposables.add(
            viewModel.loadingSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Every item on this stream, including mapped failures, is shown as a short
                    // toast using its desc.
                    Toast.makeText(requireContext(), (it as MessageInfo).desc, Toast.LENGTH_SHORT).show()
                }
        )
    }

    private fun setInitialStep() {
        mInputEmailRoot.root.isVisible = true
        mVerifyCodeRoot.root.isVisible = false
        mSetPwdRoot.root.isVisible = false
    }

    /**
     * Uses GONE rather than INVISIBLE so hidden panes take no space; a null or unmatched state is
     * a no-op.
     */
    private fun initViewByState(state: ResetPwdActivityState?) {
        when(state){
            ResetPwdActivityState.ShowInputEmailAddress -> {
                mInputEmailRoot.root.visibility = View.VISIBLE
                mVerifyCodeRoot.root.visibility = View.GONE
                mSetPwdRoot.root.visibility = View.GONE
            }
            ResetPwdActivityState.ShowEnterCode -> {
                mInputEmailRoot.root.visibility = View.GONE
                mVerifyCodeRoot.root.visibility = View.VISIBLE
                mSetPwdRoot.root.visibility = View.GONE
            }
            ResetPwdActivityState.ShowResetPwd -> {
                mInputEmailRoot.root.visibility = View.GONE
                mVerifyCodeRoot.root.visibility = View.GONE
                mSetPwdRoot.root.visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    companion object {
        const val INITIAL_STEP = 0
    }
}
