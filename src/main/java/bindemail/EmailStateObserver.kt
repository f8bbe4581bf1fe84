/*
 * Turns LiveData values into screen changes for three e-mail fragments, and turns social login
 * results into calls on an AuthManager. onChanged casts owner according to type. For the e-mail
 * types, each EmailState moves to one layout by calling show/hide or enter/exit on the owner's
 * layouts, resets that layout's inputs and attaches numbered click listeners that start the next
 * step. For type 2, each AuthCallback goes to one of the manager's listeners, and then the
 * callback LiveData is set back to null. Owner and type must match, because a mismatch fails at
 * the cast with ClassCastException.
 */
package bindemail

import android.graphics.Color
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.Observer
import app.email.ChangeEmailFragment
import app.email.EmailClickListener
import com.bumptech.glide.c_2
import group.deny.snsauth.AuthCallback
import group.deny.snsauth.AuthManager
import group.deny.snsauth.Canceled
import group.deny.snsauth.Failure
import group.deny.snsauth.Succeed
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.settings.email.EmailState
import app.settings.email.EmailClickListener as ResetPwdClickListener
import app.settings.email.ResetPwdFragment

/**
 * Observer shared by the e-mail screens and the social login manager;
 * [type] selects which kind of [owner] it serves.
 */
class EmailStateObserver(
    val owner: Any,
    val type: Int
) : Observer<Any?> {

    /**
     * Both casts run again on every call. Type selects the screen, and every type other than 0, 1
     * or 2 falls through to the ResetPwdFragment branch.
     */
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // Type 0 needs a BindEmailFragment as owner. Any other owner throws
                // ClassCastException at this cast.
                val fragment = owner as BindEmailFragment
                // A null value reaches the else branch below and throws
                // NoWhenBranchMatchedException. Only type 1 ignores values it does not handle.
                when (value as EmailState?) {
                    EmailState.INPUT_EMAIL -> {
                        // Layouts are swapped only when the input layout is hidden, so a repeated
                        // INPUT_EMAIL while it is already shown only refreshes the text and
                        // listeners. If the code layout is not visible, the password layout is
                        // taken to be the one to hide.
                        if (fragment.bindEmailBinding().root.visibility == View.GONE) {
                            fragment.showLayout(fragment.bindEmailBinding().root)
                            if (fragment.verifyCodeBinding().root.visibility == View.VISIBLE) {
                                fragment.hideLayout(fragment.verifyCodeBinding().root)
                            } else {
                                fragment.hideLayout(fragment.passwordSetBinding().root)
                            }
                        }
                        // Only the exact string "bind" gets the bind description. Every other type
                        // value gets the reset-password text.
                        if (fragment.type == "bind") {
                            fragment.bindEmailBinding().sendStatus.text =
                                fragment.getString(R.string.email_enter_your_email_des)
                        } else {
                            fragment.bindEmailBinding().sendStatus.text =
                                fragment.getString(R.string.email_enter_your_email_des_reset_pwd)
                        }
                        // The numbers 1 and 2 are action codes read by EmailSettingsClickListener,
                        // so changing a number here changes which action the button runs.
                        fragment.bindEmailBinding().clearButton.apply {
                            setOnClickListener(EmailSettingsClickListener(fragment, 1))
                        }
                        fragment.bindEmailBinding().sendButton.apply {
                            // The send button is enabled only when the email text is
                            // non-empty; a null text counts as empty.
                            isEnabled =
                                fragment.bindEmailBinding().emailInput.text?.isNotEmpty() == true
                            setOnClickListener(EmailSettingsClickListener(fragment, 2))
                        }
                    }

                    // The code layout enters and the input layout exits. The password layout is
                    // set to GONE directly, with no exit call, so it cannot stay on screen when
                    // going back from SET_PWD.
                    EmailState.VERIFY_CODE -> {
                        fragment.enterLayout(fragment.verifyCodeBinding().root)
                        fragment.exitLayout(fragment.bindEmailBinding().root)
                        fragment.passwordSetBinding().root.visibility = View.GONE
                        fragment.verifyCodeBinding().apply {
                            // Clickable is set back to true and the code field is cleared on every
                            // entry, so a code typed on an earlier visit is not left in the field.
                            btnContinue.isClickable = true
                            editEmailCode.requestFocus()
                            editEmailCode.text?.clear()
                            // The highlight paint and the text paint are parsed from the same
                            // color string, so both draw in one color.
                            editEmailCode.setHighlightPaintColor(Color.parseColor("#FFFF6666"))
                            editEmailCode.setTextPaintColor(Color.parseColor("#FFFF6666"))
                            // The description fills email_verify_code_des with fragment.email
                            // after it has passed through c_2.maskEmail.
                            verifyCodeDes.text =
                                fragment.getString(R.string.email_verify_code_des, c_2.maskEmail(fragment.email))
                            btnContinue.setOnClickListener(
                                EmailSettingsClickListener(
                                    fragment,
                                    5
                                )
                            )
                        }
                    }

                    // SET_PWD works like VERIFY_CODE one step later: the password layout enters,
                    // the code layout exits, and the input layout is forced to GONE.
                    EmailState.SET_PWD -> {
                        fragment.enterLayout(fragment.passwordSetBinding().root)
                        fragment.exitLayout(fragment.verifyCodeBinding().root)
                        fragment.bindEmailBinding().root.visibility = View.GONE
                        fragment.passwordSetBinding().apply {
                            btnComplete.isClickable = true
                            // For "bind" the description is shown and the title uses
                            // email_set_pwd. Any other type hides the description and uses
                            // email_set_new_pwd.
                            if (fragment.type == "bind") {
                                setPwdDes.visibility = View.VISIBLE
                                setPwdTitle.text =
                                    fragment.getString(R.string.email_set_pwd)
                            } else {
                                setPwdDes.visibility = View.GONE
                                setPwdTitle.text =
                                    fragment.getString(R.string.email_set_new_pwd)
                            }
                            editPwd.requestFocus()
                            editPwd.text?.clear()
                            // Every entry sets the field back to masked text and the switch to the
                            // hide icon, so the toggle on code 3 always starts from the hidden
                            // state.
                            editPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                            pwdSwitch.setImageResource(R.drawable.ic_email_input_hide_pwd)
                            pwdSwitch.setOnClickListener(
                                EmailSettingsClickListener(
                                    fragment,
                                    3
                                )
                            )
                            btnComplete.setOnClickListener(
                                EmailSettingsClickListener(
                                    fragment,
                                    4
                                )
                            )
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Type 1 serves ChangeEmailFragment, which has only the input and code layouts and no
            // password step.
            1 -> {
                val fragment = owner as ChangeEmailFragment
                // Here the else branch does nothing, so a null or SET_PWD value leaves the screen
                // as it is instead of throwing.
                when (value as EmailState?) {
                    EmailState.INPUT_EMAIL -> {
                        // A repeated INPUT_EMAIL while the input layout is visible skips the swap.
                        // When the swap does run, the code layout is always the one hidden.
                        if (fragment.mInputEmailRoot.root.visibility == View.GONE) {
                            fragment.showLayout(fragment.mInputEmailRoot.root)
                            fragment.hideLayout(fragment.mVerifyCodeRoot.root)
                        }
                        fragment.mInputEmailRoot.apply {
                            currentEmailInput.requestFocus()
                            sendCodeLayout.isClickable = true
                            // Sending is enabled only when both the new and the current e-mail
                            // fields have text. For example, a current address with an empty new
                            // field leaves the send button disabled.
                            sendCodeLayout.isEnabled = newEmailInput.text.toString().isNotEmpty() &&
                                    currentEmailInput.text.toString().isNotEmpty()
                            // Codes 2 and 3 are the two clear icons and 4 is send, all read by
                            // EmailClickListener. VERIFY_CODE below uses code 1.
                            clearTextIcon.setOnClickListener(
                                EmailClickListener(
                                    fragment,
                                    2
                                )
                            )
                            clearTextTwoIcon.setOnClickListener(
                                EmailClickListener(
                                    fragment,
                                    3
                                )
                            )
                            sendCodeLayout.setOnClickListener(
                                EmailClickListener(
                                    fragment,
                                    4
                                )
                            )
                        }
                    }
                    // Same steps as the type 0 code layout, but there is no password layout here
                    // to force to GONE.
                    EmailState.VERIFY_CODE -> {
                        fragment.enterLayout(fragment.mVerifyCodeRoot.root)
                        fragment.exitLayout(fragment.mInputEmailRoot.root)
                        fragment.mVerifyCodeRoot.apply {
                            editEmailCode.requestFocus()
                            btnContinue.isClickable = true
                            editEmailCode.text?.clear()
                            editEmailCode.setHighlightPaintColor(Color.parseColor("#FFFF6666"))
                            editEmailCode.setTextPaintColor(Color.parseColor("#FFFF6666"))
                            verifyCodeDes.text =
                                fragment.getString(R.string.email_verify_code_des, c_2.maskEmail(fragment.email))
                            btnContinue.setOnClickListener(
                                EmailClickListener(
                                    fragment,
                                    1
                                )
                            )
                        }
                    }
                    else -> {}
                }
            }
            // Type 2 needs an AuthManager as owner. The value is read as an AuthCallback, not an
            // EmailState.
            2 -> {
                val manager = owner as AuthManager
                (value as AuthCallback?)?.let {
                    // Each of the three AuthCallback subtypes matched here goes to exactly one
                    // listener. A null listener drops the result.
                    when (it) {
                        is Succeed -> {
                            // A success hands the tokens to statusListener; each listener is
                            // optional, so an unset one drops that outcome silently.
                            group.deny.snsauth.succeed(manager.statusListener, it)
                        }
                        is Canceled -> {
                            // A Canceled result goes to cancelListener, a Failure to statusListener.
                            manager.cancelListener?.invoke(it.errorCode, it.authType)
                        }
                        is Failure -> {
                            // A Failure passes its errorCode and authType to statusListener, the
                            // same listener that receives a success.
                            manager.statusListener?.invoke(it.errorCode, it.authType)
                        }
                    }
                    // The value is cleared after dispatch so the same result is not delivered a
                    // second time, since LiveData replays its last value to an observer that
                    // becomes active again.
                    manager.getAuthFragment().viewModel.callbackLiveData.value = null
                }
            }
            else -> {
                // The default branch needs a ResetPwdFragment and runs the input, code and
                // password steps using ResetPwdClickListener codes.
                val fragment = owner as ResetPwdFragment
                when (value as EmailState?) {
                    EmailState.INPUT_EMAIL -> {
                        // If the input layout is already visible, nothing is swapped. Otherwise
                        // whichever of the code or password layouts is showing is hidden.
                        if (fragment.mInputEmailRoot.root.visibility == View.GONE) {
                            fragment.showLayout(fragment.mInputEmailRoot.root)
                            if (fragment.mVerifyCodeRoot.root.visibility == View.VISIBLE) {
                                fragment.hideLayout(fragment.mVerifyCodeRoot.root)
                            } else {
                                fragment.hideLayout(fragment.mSetPwdRoot.root)
                            }
                        }
                        fragment.mInputEmailRoot.apply {
                            emailInput.requestFocus()
                            sendCodeButton.isClickable = true
                            // The send button is enabled only when emailInput has text. A null
                            // Editable fails the == true check, so the button stays disabled.
                            sendCodeButton.isEnabled = fragment.mInputEmailRoot.emailInput.text?.isNotEmpty() == true
                            // Code 4 clears the input and code 5 sends. The numbers must match the
                            // codes handled in ResetPwdClickListener.
                            clearText.setOnClickListener(ResetPwdClickListener(fragment, 4))
                            sendCodeButton.setOnClickListener(
                                ResetPwdClickListener(
                                    fragment,
                                    5
                                )
                            )
                        }
                    }
                    // The code layout enters and the input layout exits, and the password layout
                    // is forced to GONE so going back from SET_PWD hides it.
                    EmailState.VERIFY_CODE -> {
                        fragment.enterLayout(fragment.mVerifyCodeRoot.root)
                        fragment.exitLayout(fragment.mInputEmailRoot.root)
                        fragment.mSetPwdRoot.root.visibility = View.GONE
                        fragment.mVerifyCodeRoot.apply {
                            btnContinue.isClickable = true
                            editEmailCode.requestFocus()
                            editEmailCode.text?.clear()
                            editEmailCode.setHighlightPaintColor(Color.parseColor("#FFFF6666"))
                            editEmailCode.setTextPaintColor(Color.parseColor("#FFFF6666"))
                            // This branch masks fragment.pendingEmail, not an email field as the
                            // other two screens do.
                            verifyCodeDes.text =
                                fragment.getString(R.string.email_verify_code_des, c_2.maskEmail(fragment.pendingEmail))
                            // Continue uses code 3 on this screen, while the bind screen uses code
                            // 5 for the same button.
                            btnContinue.setOnClickListener(
                                ResetPwdClickListener(
                                    fragment,
                                    3
                                )
                            )
                        }
                    }
                    // The password layout enters after the code layout, and the input layout is
                    // set to GONE directly.
                    EmailState.SET_PWD -> {
                        fragment.enterLayout(fragment.mSetPwdRoot.root)
                        fragment.exitLayout(fragment.mVerifyCodeRoot.root)
                        fragment.mInputEmailRoot.root.visibility = View.GONE
                        fragment.mSetPwdRoot.apply {
                            btnComplete.isClickable = true
                            editPwd.requestFocus()
                            editPwd.text?.clear()
                            // The field is set back to masked text and the hide icon on each
                            // entry, so the toggle on code 1 always starts hidden. Complete uses
                            // code 2.
                            editPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                            pwdSwitch.setImageResource(R.drawable.ic_email_input_hide_pwd)
                            pwdSwitch.setOnClickListener(ResetPwdClickListener(fragment, 1))
                            btnComplete.setOnClickListener(ResetPwdClickListener(fragment, 2))
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
