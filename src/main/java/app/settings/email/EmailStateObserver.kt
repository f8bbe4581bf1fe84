/*
 * One callback class, chosen by its type, reacts to values from the reset flow: the profile email,
 * text changes in the email, code and password fields, request results and errors. Success cases
 * hide the progress views and make clickable again the buttons that EmailClickListener disabled.
 * Type 2 moves viewModel.state to VERIFY_CODE and type 4 moves it to SET_PWD. The error case reads
 * that state to decide which step's views to restore before showing a toast. Each type casts
 * result to its own expected class, so an observer attached to a source of another kind throws
 * ClassCastException.
 */
package app.settings.email

import android.graphics.Color
import android.view.View
import app.model.MessageInfo
import app.model.UserProfile
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.settings.email.EmailState
import toast.showToast

class EmailStateObserver(
    val fragment: ResetPwdFragment,
    val type: Int
) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        when (type) {
            0 -> {
                val email = (result as UserProfile).email
                fragment.pendingEmail = email
                // Local part before "@" is kept for comparison, the "@domain" suffix is shown
                val atIndex = email.indexOf("@")
                // If the first "@" is at index 4, pendingCode gets characters 0 to 3 and
                // emailSuffix shows the rest from "@" on. With no "@", the whole email becomes
                // pendingCode and the suffix is blank.
                fragment.pendingCode = if (atIndex >= 0) email.subSequence(0, atIndex).toString() else email
                fragment.mInputEmailRoot.emailSuffix.text =
                    if (atIndex >= 0) email.subSequence(atIndex, email.length).toString() else ""
            }
            1 -> {
                fragment.mInputEmailRoot.clearText.visibility =
                    if ((result as CharSequence).isNotEmpty()) View.VISIBLE
                    else View.GONE
                // The clear icon and the send button both depend only on whether the field holds
                // any text.
                fragment.mInputEmailRoot.sendCodeButton.isEnabled = result.isNotEmpty()
            }
            2 -> {
                fragment.mInputEmailRoot.loadingProgress.visibility = View.GONE
                fragment.mInputEmailRoot.sendCodeButton.isClickable = true
                fragment.mInputEmailRoot.sendStatus.text =
                    fragment.getString(R.string.email_send_code)
                fragment.viewModel.state.value = EmailState.VERIFY_CODE
            }
            3 -> {
                result as CharSequence
                @Suppress("MagicNumber")
                fragment.mVerifyCodeRoot.btnContinue.isEnabled = result.length == 5
                if (result.length < 5) {
                    fragment.mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(
                        fragment.resources.getColor(
                            R.color.colorAccent
                        )
                    )
                    fragment.mVerifyCodeRoot.editEmailCode.setTextPaintColor(
                        fragment.resources.getColor(
                            R.color.
                                colorAccent
                        )
                    )
                }
            }
            4 -> {
                fragment.mVerifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                fragment.mVerifyCodeRoot.btnContinue.isClickable = true
                // Once the state is SET_PWD, a later error restores the password step's progress
                // view and button instead of the code step's.
                fragment.viewModel.state.value = EmailState.SET_PWD
            }
            5 -> {
                fragment.mSetPwdRoot.completeLoadingProgress.visibility = View.GONE
                fragment.mSetPwdRoot.btnComplete.isClickable = true
            }
            6 -> fragment.requireActivity().finish()
            7 -> {
                fragment.mSetPwdRoot.btnComplete.isEnabled = (result as CharSequence).isNotEmpty()
            }
            else -> fragment.run {
                // Error values are cast to MessageInfo, and both its code and desc are passed into
                // the toast's error text.
                result as MessageInfo
                val desc = result.desc
                val code = result.code
                // The current state, not the type, chooses which step's views to restore. For any
                // other state, including null, nothing happens and no toast is shown.
                when (viewModel.state.value) {
                    EmailState.INPUT_EMAIL -> {
                        mInputEmailRoot.loadingProgress.visibility = View.GONE
                        mInputEmailRoot.sendCodeButton.isClickable = true
                        mInputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
                        requireContext().showToast(com.facebook.appevents.k.errorText(requireContext(), code, desc))
                    }
                    EmailState.VERIFY_CODE -> {
                        mVerifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                        mVerifyCodeRoot.btnContinue.isClickable = true
                        // Only error code 9055 turns the code field's highlight and text red,
                        // while the toast is shown for every error in this state.
                        if (code == 9055) {
                            mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(
                                Color.parseColor(
                                    "#FFFF6666"
                                )
                            )
                            mVerifyCodeRoot.editEmailCode.setTextPaintColor(
                                Color.parseColor("#FFFF6666")
                            )
                        }
                        requireContext().showToast(com.facebook.appevents.k.errorText(requireContext(), code, desc))
                    }
                    EmailState.SET_PWD -> {
                        mSetPwdRoot.completeLoadingProgress.visibility = View.GONE
                        mSetPwdRoot.btnComplete.isClickable = true
                        requireContext().showToast(com.facebook.appevents.k.errorText(requireContext(), code, desc))
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
