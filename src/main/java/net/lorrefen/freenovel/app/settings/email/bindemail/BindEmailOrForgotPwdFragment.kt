/*
 * Runs a three-step email flow inside one fragment: enter an email, enter a five-character code,
 * then set a password. Only one of the three sub-layouts is visible at a time. The activity-scoped
 * EmailViewModel holds the current EmailState in LiveData, and the fragment shows the matching
 * layout through setInputEmailUI. Each success stream moves the flow forward: a sent code goes to
 * VERIFY_CODE, a verified code goes to SET_PWD, and a saved password finishes the activity. One
 * shared error stream is routed by the current state, which restores that step's button and shows
 * a toast.
 */
package net.lorrefen.freenovel.app.settings.email.bindemail

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.facebook.appevents.g_2
import com.facebook.appevents.i_2
import com.jakewharton.rxbinding3.widget.textChanges
import common.ToastUtils
import databinding.FragmentBindEmailBinding
import databinding.InputEmailRootBinding
import databinding.SetPwdRootBinding
import databinding.VerifyCodeRootBinding
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.rewards.mission.ViewModelFactory
import net.lorrefen.freenovel.app.settings.account.AccountSettingFragment
import net.lorrefen.freenovel.app.settings.email.EmailBaseFragment
import net.lorrefen.freenovel.app.settings.email.EmailState
import scheduler.AppSchedulers
import util.BindNotifier
import util.ErrorMessageUtil

class BindEmailOrForgotPwdFragment : EmailBaseFragment<FragmentBindEmailBinding>() {

    /**
     * These three bindings are assigned in onViewCreated from mBinding. Reading them earlier,
     * including from the onResume timer before the view exists, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mInputEmailRoot: InputEmailRootBinding
    lateinit var mVerifyCodeRoot: VerifyCodeRootBinding
    lateinit var mSetPwdRoot: SetPwdRootBinding
    /**
     * Scoped to requireActivity(), so fragments in the same activity share this instance and its
     * state. Being lazy, it must first be read while the fragment is attached.
     */
    val viewModel: EmailViewModel by lazy { ViewModelProvider(requireActivity(), ViewModelFactory(5)).get(EmailViewModel::class.java) }
    var pendingEmail: String = ""
    var pendingCode: String = ""
    /**
     * Holds the flow type from the arguments, or empty if it is missing. An empty or unknown value
     * gets the connect-email title and skips the bind notification.
     */
    var typeCode: String = ""

    companion object {
        const val initialCode = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read in onAttach so that the title choice in onViewCreated already sees the value.
        arguments?.let { typeCode = it.getString("type_key_code_type") ?: "" }
    }

    override fun onResume() {
        super.onResume()
        // After 400 ms, focuses the email field on the main thread. This runs on every resume,
        // even when a later step is showing.
        Observable.timer(400, TimeUnit.MILLISECONDS).observeOn(AppSchedulers.mainThread())
            .doOnNext {
                mInputEmailRoot.editEmail.requestFocus()
                g_2.setKeyboardShown(mInputEmailRoot.editEmail, true)
            }.subscribe().let { disposables.add(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding!!.let { binding ->
            mInputEmailRoot = binding.inputMailRoot
            mVerifyCodeRoot = binding.verifyCodeRoot
            mSetPwdRoot = binding.setPwdRoot

            // Matches INPUT_EMAIL before any state arrives. The observer below then applies
            // whatever state the shared view model already holds.
            mInputEmailRoot.root.visibility = View.VISIBLE
            mVerifyCodeRoot.root.visibility = View.GONE
            mSetPwdRoot.root.visibility = View.GONE

            binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
            // "retrieve_pass" and "reset_pass" share the reset-password title. Both "bind" and any
            // unmatched value get the connect-email title.
            val title = when (this.typeCode) {
                "retrieve_pass" -> getString(R.string.account_reset_password)
                "bind" -> getString(R.string.account_email_to_connect)
                "reset_email" -> getString(R.string.email_change_email)
                "reset_pass" ->   getString(R.string.account_reset_password)
                else ->  getString(R.string.account_email_to_connect)
            }
            binding.toolbar.setTitle(title)

            // LiveData delivers a value it already holds as soon as the observer starts. After the
            // view is recreated, this puts back the step that was last shown.
            viewModel.emailState.observe(viewLifecycleOwner) { setInputEmailUI(it) }

            mInputEmailRoot.editEmail.textChanges()
                .doOnNext {
                    // Empty text hides the clear icon and disables sending. Typing "a" shows the
                    // icon and enables the button.
                    mInputEmailRoot.clearText.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                    mInputEmailRoot.sendCodeButton.isEnabled = it.isNotEmpty()
                }.subscribe().let { disposables.add(it) }

            // Fires on a successful send. It removes the spinner, makes the button clickable again
            // and moves to VERIFY_CODE, and the observer above then swaps the visible layout.
            // observeOn is needed because these lines touch views.
            viewModel.sendCodeResult.hide()
                .observeOn(AppSchedulers.mainThread())
                .doOnNext {
                    mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
                    mInputEmailRoot.sendCodeText.setText(getString(R.string.email_send_code))
                    mInputEmailRoot.sendCodeButton.isClickable = true
                    viewModel.updateState(EmailState.VERIFY_CODE)
                }.subscribe().let { disposables.add(it) }

            mVerifyCodeRoot.editEmailCode.textChanges()
                .doOnNext {
                    // Continue is enabled only at exactly five characters. Below five, both paint
                    // colors go back to the primary text color, which clears the error coloring
                    // set further down. For example, "12345" enables the button, and deleting to
                    // "1234" disables it and restores the colors.
                    mVerifyCodeRoot.continueButton.isEnabled = it.length == 5
                    if (it.length < 5) {
                        mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(ContextCompat.getColor(requireContext(), R.color.text_color_primary))
                        mVerifyCodeRoot.editEmailCode.setTextPaintColor(ContextCompat.getColor(requireContext(), R.color.text_color_primary))
                    }
                }.subscribe().let { disposables.add(it) }

            // A successful verification makes continue clickable again and moves to SET_PWD.
            viewModel.verifyResult.hide()
                .observeOn(AppSchedulers.mainThread())
                .doOnNext {
                    mVerifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                    mVerifyCodeRoot.continueButton.isClickable = true
                    viewModel.updateState(EmailState.SET_PWD)
                }.subscribe().let { disposables.add(it) }

            // Both doOnNext steps run in order for each success, so the bind notifications go out
            // before the activity finishes.
            viewModel.setPwdResult.hide()
                .observeOn(AppSchedulers.mainThread())
                .doOnNext {
                    mSetPwdRoot.completeLoadingProgress.visibility = View.GONE
                    mSetPwdRoot.completeButton.isClickable = true
                    // Only the "bind" flow notifies BindNotifier and posts BindFinishEvent. The
                    // other flow types just finish.
                    if (typeCode == "bind") {
                        BindNotifier.onBindFinished()
                        i_2.e().g(AccountSettingFragment.BindFinishEvent.EVENT)
                    }

                }.doOnNext { requireActivity().finish() }.subscribe().let { disposables.add(it) }
            // Any non-empty password enables complete, since no length rule is checked here.
            mSetPwdRoot.editPwd.textChanges()
                .doOnNext {
                    mSetPwdRoot.completeButton.isEnabled = it.isNotEmpty()
                }.subscribe().let { disposables.add(it) }

            viewModel.errorResult.hide()
                .observeOn(AppSchedulers.mainThread())
                .doOnNext {
                    // The error is handled according to the step showing when it arrives. A null
                    // or other state falls into the else branch, so the error passes without a
                    // toast or any button reset.
                    val state = this@BindEmailOrForgotPwdFragment.viewModel.emailState.value
                    when(state){
                        EmailState.INPUT_EMAIL->{
                            mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
                            mInputEmailRoot.sendCodeText.setText(getString(R.string.email_send_code))
                            mInputEmailRoot.sendCodeButton.isClickable = true

                            ToastUtils.showToast(requireContext(), ErrorMessageUtil.getErrorMessage(requireContext(), it.code, it.message))
                        }
                        EmailState.VERIFY_CODE->{
                            mVerifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                            mVerifyCodeRoot.continueButton.isClickable = true

                            // Only code 9055 recolors the code field. The text watcher above
                            // undoes this once the code is shorter than five characters.
                            if (it.code == 9055) {
                                mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(Color.parseColor("#FFFF6666"))
                                mVerifyCodeRoot.editEmailCode.setTextPaintColor(Color.parseColor("#FFFF6666"))
                            }

                            ToastUtils.showToast(requireContext(), ErrorMessageUtil.getErrorMessage(requireContext(), it.code, it.message))
                        }
                        EmailState.SET_PWD->{
                            mSetPwdRoot.completeLoadingProgress.visibility = View.GONE
                            mSetPwdRoot.completeButton.isClickable = true


                            ToastUtils.showToast(requireContext(), ErrorMessageUtil.getErrorMessage(requireContext(), it.code, it.message))
                        }
                        else->{}
                    }
                }.subscribe().let { disposables.add(it) }
        }
    }

    /**
     * Each of the three states shows exactly one layout and hides the other two. Any other value
     * leaves visibility as it was.
     */
    private fun setInputEmailUI(it: EmailState) {
        when (it) {
            EmailState.INPUT_EMAIL -> {
                mInputEmailRoot.root.visibility = View.VISIBLE
                mVerifyCodeRoot.root.visibility = View.GONE
                mSetPwdRoot.root.visibility = View.GONE
            }
            EmailState.VERIFY_CODE -> {
                mInputEmailRoot.root.visibility = View.GONE
                mVerifyCodeRoot.root.visibility = View.VISIBLE
                mSetPwdRoot.root.visibility = View.GONE
            }
            EmailState.SET_PWD -> {
                mInputEmailRoot.root.visibility = View.GONE
                mVerifyCodeRoot.root.visibility = View.GONE
                mSetPwdRoot.root.visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBindEmailBinding {
        // attachToRoot is false, so the view is returned unattached and the fragment adds it
        // itself.
        val view = inflater.inflate(R.layout.fragment_bind_email, container, false)
        return FragmentBindEmailBinding.bind(view)
    }
}
