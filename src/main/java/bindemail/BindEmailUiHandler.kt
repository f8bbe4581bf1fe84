/*
 * Carries out the fragment's UI reaction to one emitted value, with kind choosing the branch. The
 * fragment wires kinds to streams: 0, 2 and 3 to success signals, 1, 6 and 8 to text changes, 4 to
 * the resume timer, 5 to completion and 7 to errors. Success branches undo the busy state that
 * EmailSettingsClickListener set and then advance currentState. The error branch undoes the busy
 * state of whichever step is current. Each branch reaches the fragment's bindings through its
 * lateinit fields, so it needs onViewCreated to have run first.
 */
package bindemail

import android.graphics.Color
import android.view.View
import androidx.compose.ui.graphics.layer.n_2
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.EventBus
import com.bumptech.glide.c_2
import com.facebook.appevents.k
import app.model.MessageInfo
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.settings.account.AccountSettingFragment
import net.lorrefen.freenovel.app.settings.email.EmailState

class BindEmailUiHandler(
    private val fragment: BindEmailFragment,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val msg = arg as MessageInfo
                with(fragment) {
                    // send email success
                    mInputEmailRoot.progressBar.visibility = View.GONE
                    mInputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
                    mInputEmailRoot.sendButton.isClickable = true
                    viewModel.changeStates(EmailState.VERIFY_CODE)
                }
                return Unit
            }
            1 -> {
                val pwdIsValid = arg as CharSequence
                with(fragment) {
                    // For example, "1234" disables continue, while "12345" enables it. Any length
                    // below 5 also resets the colors that the 9055 error sets.
                    val enable = pwdIsValid.length == 5
                    mVerifyCodeRoot.btnContinue.isEnabled = enable
                    if (pwdIsValid.length < 5) {
                        mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(ContextCompat.getColor(requireContext(),
                            R.color.text_color_primary))
                        mVerifyCodeRoot.editEmailCode.setTextPaintColor(ContextCompat.getColor(requireContext(),
                            R.color.text_color_primary))
                    }
                }
                return Unit
            }
            2 -> {
                val msg = arg as MessageInfo
                with(fragment) {
                    // verify code success
                    mVerifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                    mVerifyCodeRoot.btnContinue.isClickable = true
                    viewModel.changeStates(EmailState.SET_PWD)
                }
                return Unit
            }
            // The Boolean value is ignored; the emission alone marks completion.
            3 -> {
                val msg = arg as Boolean
                with(fragment) {
                    mSetPwdRoot.completeLoadingProgress.visibility = View.GONE
                    mSetPwdRoot.btnComplete.isClickable = true
                    // The two calls below are made only in bind mode. Reset modes just restore the
                    // button before kind 5 closes the screen.
                    if (codeType == "bind") {
                        k.markAccountBound()
                        EventBus.getDefault().post(AccountSettingFragment.BindFinishEvent.EVENT)
                    }
                }
                return Unit
            }
            4 -> {
                // The timer's tick value is not used.
                val delayed = arg as Long
                with(fragment) {
                    mInputEmailRoot.emailInput.requestFocus()
                    n_2.setKeyboardShown(mInputEmailRoot.emailInput, true)
                }
                return Unit
            }
            5 -> {
                val state = arg as Boolean
                with(fragment) {
                    // Closes the activity on every completion, whatever the Boolean is.
                    requireActivity().finish()
                }
                return Unit
            }
            6 -> {
                val pwdChanges = arg as CharSequence
                val confirmButton = fragment.mSetPwdRoot.btnComplete
                // The length rules are checked only on click, in EmailSettingsClickListener kind
                // 4.
                confirmButton.isEnabled = pwdChanges.isNotEmpty()
                return Unit
            }
            7 -> {
                val msg: MessageInfo = arg as MessageInfo
                with(fragment) {
                    val failMsg = msg.desc
                    val failCode = msg.code

                    // The current step decides which busy indicator to undo, since errInfo is
                    // shared by all three requests.
                    when (viewModel.currentState.value) {
                        EmailState.VERIFY_CODE -> {
                            mVerifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                            mVerifyCodeRoot.btnContinue.isClickable = true
                            // Only the code 9055 also tints the code field; editing it below 5
                            // characters restores the normal color.
                            if (failCode == 9055) {
                                mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(Color.parseColor("#FFFF6666"))
                                mVerifyCodeRoot.editEmailCode.setTextPaintColor(Color.parseColor("#FFFF6666"))
                            }
                            val message = k.errorText(requireContext(), failCode, failMsg)
                            c_2.showToast(requireContext(), message)
                        }
                        EmailState.SET_PWD -> {
                            mSetPwdRoot.completeLoadingProgress.visibility = View.GONE
                            mSetPwdRoot.btnComplete.isClickable = true
                            val message = k.errorText(requireContext(), failCode, failMsg)
                            c_2.showToast(requireContext(), message)
                        }
                        // With no state set yet, nothing is undone and no toast is shown.
                        null -> {
                        }
                        else -> {
                            mInputEmailRoot.progressBar.visibility = View.GONE
                            mInputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
                            mInputEmailRoot.sendButton.isClickable = true
                            val message = k.errorText(requireContext(), failCode, failMsg)
                            c_2.showToast(requireContext(), message)
                        }
                    }
                }
                return Unit
            }
        }
        // Kind 8 and any number not listed: the clear and send buttons show only while the email
        // field has text.
        val emailTextChanges = arg as CharSequence
        fragment.mInputEmailRoot.clearButton.visibility = if (emailTextChanges.isNotEmpty()) View.VISIBLE else View.GONE
        fragment.mInputEmailRoot.sendButton.isEnabled = emailTextChanges.isNotEmpty()
        return Unit
    }
}
