package app.settings.email

import android.graphics.Color
import android.view.View
import apierror.getApiErrorMsg
import app.model.MessageInfo
import app.model.UserProfile
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.settings.email.EmailState
import toast.showToast

/**
 * The type selects which LiveData result is handled; each index expects a different result type,
 * and a mismatch throws ClassCastException at the cast.
 */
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
                fragment.pendingCode = email.subSequence(0, email.indexOf("@")).toString()
                fragment.inputEmailRoot.emailSuffix.text =
                    email.subSequence(email.indexOf("@"), email.length).toString()
            }
            1 -> {
                fragment.inputEmailRoot.clearText.visibility =
                    if ((result as CharSequence).isNotEmpty()) View.VISIBLE
                    else View.GONE
                fragment.inputEmailRoot.sendCodeButton.isEnabled = result.isNotEmpty()
            }
            2 -> {
                fragment.inputEmailRoot.emailLoadingProgress.visibility = View.GONE
                fragment.inputEmailRoot.sendCodeButton.isClickable = true
                fragment.inputEmailRoot.sendStatus.text =
                    fragment.getString(R.string.email_send_code)
                // Moving to VERIFY_CODE matters because the error branch below picks its recovery
                // by the current state.
                fragment.viewModel.state.value = EmailState.VERIFY_CODE
            }
            3 -> {
                result as CharSequence
                @Suppress("MagicNumber")
                fragment.verifyCodeRoot.btnContinue.isEnabled = result.length == 5
                if (result.length < 5) {
                    fragment.verifyCodeRoot.editEmailCode.setHighlightPaintColor(
                        fragment.resources.getColor(
                            R.color.colorAccent
                        )
                    )
                    fragment.verifyCodeRoot.editEmailCode.setTextPaintColor(
                        fragment.resources.getColor(
                            R.color.
                                colorAccent
                        )
                    )
                }
            }
            4 -> {
                fragment.verifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                fragment.verifyCodeRoot.btnContinue.isClickable = true
                fragment.viewModel.state.value = EmailState.SET_PWD
            }
            5 -> {
                fragment.setPwdRoot.completeLoadingProgress.visibility = View.GONE
                fragment.setPwdRoot.btnComplete.isClickable = true
            }
            // Closes the whole host activity once the flow finishes.
            6 -> fragment.requireActivity().finish()
            7 -> {
                fragment.setPwdRoot.btnComplete.isEnabled = (result as CharSequence).isNotEmpty()
            }
            else -> fragment.run {
                result as MessageInfo
                val desc = result.desc
                val code = result.code
                when (viewModel.state.value) {
                    EmailState.SEND_EMAIL -> {
                        inputEmailRoot.emailLoadingProgress.visibility = View.GONE
                        inputEmailRoot.sendCodeButton.isClickable = true
                        inputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
                        requireContext().showToast(requireContext().getApiErrorMsg(code, desc))
                    }
                    EmailState.VERIFY_CODE -> {
                        verifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                        verifyCodeRoot.btnContinue.isClickable = true
                        // Only code 9055 paints the code field red; other errors toast without
                        // recoloring.
                        if (code == 9055) {
                            verifyCodeRoot.editEmailCode.setHighlightPaintColor(
                                Color.parseColor(
                                    "#FFFF6666"
                                )
                            )
                            verifyCodeRoot.editEmailCode.setTextPaintColor(
                                Color.parseColor("#FFFF6666")
                            )
                        }
                        requireContext().showToast(requireContext().getApiErrorMsg(code, desc))
                    }
                    EmailState.SET_PWD -> {
                        setPwdRoot.completeLoadingProgress.visibility = View.GONE
                        setPwdRoot.btnComplete.isClickable = true
                        requireContext().showToast(requireContext().getApiErrorMsg(code, desc))
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
