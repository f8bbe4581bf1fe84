/*
 * Runs a two-step email change screen: one panel takes the current and new address, the other
 * takes a five-character code, and only one panel is visible at a time. The activity-scoped view
 * model drives the flow: its LiveData state picks the panel, and its Rx subjects report the user,
 * send-code success, verification success and errors back to this fragment. onViewCreated must
 * assign the two panel bindings before any subscription runs, because every handler reads them.
 * Every Rx subscription is added to the inherited disposables container.
 */
package net.lorrefen.freenovel.app.settings.email.changeemail

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import c4.ToastUtils
import com.jakewharton.rxbinding3.widget.textChanges
import ed.AppSchedulers
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.rewards.mission.ViewModelFactory
import net.lorrefen.freenovel.app.settings.email.EmailBaseFragment
import net.lorrefen.freenovel.app.settings.email.EmailState
import qe.ChangeEmailBinding
import qe.InputEmailBinding
import qe.VerifyCodeRootBinding
import v8.ErrorMessageUtil
import z1.ViewBinding

class ChangeEmailFragment : EmailBaseFragment<ChangeEmailBinding>() {
    /**
     * Keyed to requireActivity(), so the instance is shared across the activity. Being lazy, it is
     * first created in onViewCreated, after the fragment is attached, where requireActivity()
     * cannot throw.
     */
    private val mViewModel: ChangeEmailViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory(6)
        ).get(ChangeEmailViewModel::class.java)
    }

    /**
     * Both panel bindings are lateinit and set in onViewCreated; reading either before that
     * throws.
     */
    private lateinit var mInputEmailRoot: InputEmailBinding
    private lateinit var mVerifyCodeRoot: VerifyCodeRootBinding
    private var pendingEmail: String = ""
    private var email: String = ""
    /**
     * onAttach replaces this default whenever arguments exist. If the bundle lacks the key, the
     * value becomes "", not "reset_email".
     */
    private var codeType: String = "reset_email"
    private var pendingCode: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let { arguments ->
            val codeType = arguments.getString("type_key_code_type") ?: ""
            this.codeType = codeType
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        ChangeEmailBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the base class has not created the binding by this point.
        mInputEmailRoot = _binding!!.inputMailRoot
        mVerifyCodeRoot = _binding!!.verifyCodeRoot
        // Sets the starting panel before any state is observed; the state observer may switch it
        // later.
        mInputEmailRoot.root.visibility = View.VISIBLE
        mVerifyCodeRoot.root.visibility = View.GONE
        _binding!!.toolbar.apply {
            setNavigationOnClickListener {
                // The back arrow finishes the whole activity instead of stepping back from the
                // code panel to the email panel.
                requireActivity().finish()
            }
        }
        // Bound to viewLifecycleOwner; states other than the two listed leave visibility as it is.
        mViewModel.state.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                EmailState.INPUT_MAIL -> {
                    mInputEmailRoot.root.visibility = View.VISIBLE
                    mVerifyCodeRoot.root.visibility = View.GONE
                }
                EmailState.VERIFY_CODE -> {
                    mInputEmailRoot.root.visibility = View.GONE
                    mVerifyCodeRoot.root.visibility = View.VISIBLE
                }
                else -> Unit
            }
        })

        // Keeps the latest user email from the view model, updated on the main thread.
        disposables.add(mViewModel.userSubject
                .hide()
                .observeOn(AppSchedulers.mainThread())
                .doOnNext { item ->
                    email = item.email
                }
                .subscribe())

        // textChanges emits the current text on subscribe, so the button state is right from the
        // start. Each listener also checks the other field, so the button is enabled only when
        // both are filled; for example, current "a@b" with an empty new field leaves it disabled.
        disposables.add(mInputEmailRoot.editCurrentEmail
                .textChanges()
                .doOnNext { item ->
                    mInputEmailRoot.clearText.visibility = if (item.isNotEmpty()) View.VISIBLE else View.GONE
                    // Sending is possible only once both addresses are filled in
                    mInputEmailRoot.sendCodeButton.isEnabled =
                        item.isNotEmpty() && mInputEmailRoot.editNewEmail.text.toString().isNotEmpty()
                }
                .subscribe())
        disposables.add(mInputEmailRoot.editNewEmail
                .textChanges()
                .doOnNext { item ->
                    mInputEmailRoot.clearTextTwo.visibility = if (item.isNotEmpty()) View.VISIBLE else View.GONE
                    mInputEmailRoot.sendCodeButton.isEnabled =
                        item.isNotEmpty() && mInputEmailRoot.editCurrentEmail.text.toString().isNotEmpty()
                }
                .subscribe())

        // After a successful send, the email-panel controls are reset before VERIFY_CODE is handed
        // to the state.
        disposables.add(mViewModel.sendCodeResultSubject
                .hide()
                .observeOn(AppSchedulers.mainThread())
                .doOnNext {
                    mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
                    mInputEmailRoot.sendCodeButton.isClickable = true
                    mInputEmailRoot.sendCodeText.text = getString(R.string.email_send_code)
                    mInputEmailRoot.emailEditBackground.setBackgroundResource(R.drawable.bg_email_edit)
                    mViewModel.state.i(EmailState.VERIFY_CODE)
                }
                .subscribe())

        disposables.add(mVerifyCodeRoot.editEmailCode
                .textChanges()
                .doOnNext { item ->
                    mVerifyCodeRoot.submitButton.isEnabled = item.length == 5
                    if (item.length < 5) {
                        mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(
                                ContextCompat.getColor(requireContext(), R.color.text_color_primary)
                        )
                        mVerifyCodeRoot.editEmailCode.setTextPaintColor(
                                ContextCompat.getColor(requireContext(), R.color.text_color_primary)
                        )
                    }
                }
                .subscribe())
        // A successful verification closes the activity.
        disposables.add(mViewModel.verifyResultSubject
                .hide()
                .observeOn(AppSchedulers.mainThread())
                .doOnNext {
                    requireActivity().finish()
                }
                .subscribe())
        // Which controls to reset depends on the state when the error arrives. In any state other
        // than the two listed, the error is dropped without a toast.
        disposables.add(mViewModel.errorSubject
                .hide()
                .observeOn(AppSchedulers.mainThread())
                .doOnNext { item ->
                    when (mViewModel.state.value) {
                        EmailState.INPUT_MAIL -> {
                            mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
                            mInputEmailRoot.sendCodeButton.isClickable = true
                            mInputEmailRoot.sendCodeText.text = getString(R.string.email_send_code)
                            ToastUtils.showToast(requireContext(), ErrorMessageUtil.getErrorMessage(requireContext(), item.code, item.message))
                        }
                        EmailState.VERIFY_CODE -> {
                            mVerifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                            mVerifyCodeRoot.submitButton.isClickable = true
                            // Only code 9055 also tints the code field. The tint lasts until the
                            // code text drops below five characters.
                            if (item.code == 9055) {
                                mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(Color.parseColor("#FFFF6666"))
                                mVerifyCodeRoot.editEmailCode.setTextPaintColor(Color.parseColor("#FFFF6666"))
                            }
                            ToastUtils.showToast(requireContext(), ErrorMessageUtil.getErrorMessage(requireContext(), item.code, item.message))
                        }
                        else -> Unit
                    }
                }
                .subscribe())

    }
}
