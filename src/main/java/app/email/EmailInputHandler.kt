/*
 * Reacts to text changes and view-model results for ChangeEmailFragment, and the constructor
 * integer chooses the branch. Every branch returns Unit. Branch 0 and the default keep the clear
 * icons and the send-code enabled state in step with the two email fields, while branch 2 gates
 * the continue button on code length. Branch 1 ends the sending state and passes VERIFY_CODE to
 * stateLiveData, 3 finishes the activity and 5 records the profile email. Branch 4 undoes
 * whichever busy state the stored state points to, then shows a toast.
 */
package app.email

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.model.MessageInfo
import app.model.UserProfile
import functions.Function1
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.settings.email.EmailState

class EmailInputHandler constructor(private val fragment: ChangeEmailFragment, private val type: Int) :
    Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any {
        when (type) {
            0 -> {
                // The unchecked cast means this branch must only receive CharSequence values.
                // Send-code is enabled only when both fields are non-empty.
                val hasText = (it as CharSequence).isNotEmpty()
                fragment.mInputEmailRoot.clearTextTwoIcon.isVisible = hasText
                fragment.mInputEmailRoot.sendCodeLayout.isEnabled =
                        hasText && fragment.mInputEmailRoot.currentEmailInput.text.toString().isNotEmpty()
            }
            1 -> {
                val result = it as MessageInfo
                fragment.mInputEmailRoot.loadingProgress.visibility = View.GONE
                fragment.mInputEmailRoot.sendCodeLayout.isClickable = true
                fragment.mInputEmailRoot.sendStatusText.text = fragment.getString(R.string.email_send_code)
                // Clears any error background left by a mismatched current email.
                fragment.mInputEmailRoot.currentEmailContainer.setBackgroundResource(R.drawable.bg_email_edit)
                fragment.viewModel.stateLiveData.i(EmailState.VERIFY_CODE)
            }
            2 -> {
                // Only exactly five characters enables continue; for example, 4 or 6 characters
                // leaves it disabled.
                val hasText = (it as CharSequence).length == 5
                fragment.mVerifyCodeRoot.btnContinue.isEnabled = hasText
                // Below five characters the colors return to primary, which undoes the red applied
                // for error 9055. At five or more characters the colors are left as they are.
                if (it.length < 5) {
                    fragment.mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.text_color_primary
                        )
                    )
                    fragment.mVerifyCodeRoot.editEmailCode.setTextPaintColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.text_color_primary
                        )
                    )
                }
            }
            3 -> {
                val result = it as MessageInfo
                fragment.requireActivity().finish()
            }
            4 -> {
                val error = it as MessageInfo
                val errorMessage = error.desc
                val errorCode = error.code
                // The state picks what to restore. VERIFY_CODE restores the continue button, and
                // any other non-null state restores the send-code controls. A null state changes
                // nothing and shows no toast.
                val state = fragment.viewModel.stateLiveData.d()
                if (state == EmailState.VERIFY_CODE) {
                    fragment.mVerifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                    fragment.mVerifyCodeRoot.btnContinue.isClickable = true
                    // Only this error code turns the entered code red; any other error just shows
                    // a toast.
                    if (errorCode == 9055) {
                        fragment.mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(Color.parseColor("#FFFF6666"))
                        fragment.mVerifyCodeRoot.editEmailCode.setTextPaintColor(Color.parseColor("#FFFF6666"))
                    }
                    com.bumptech.glide.c_2.showToast(
                        fragment.requireContext(),
                        com.facebook.appevents.k.errorText(fragment.requireContext(), errorCode, errorMessage)
                    )
                } else if (state != null) {
                    fragment.mInputEmailRoot.loadingProgress.visibility = View.GONE
                    fragment.mInputEmailRoot.sendCodeLayout.isClickable = true
                    fragment.mInputEmailRoot.sendStatusText.text = fragment.getString(R.string.email_send_code)

                    com.bumptech.glide.c_2.showToast(
                        fragment.requireContext(),
                        com.facebook.appevents.k.errorText(fragment.requireContext(), errorCode, errorMessage)
                    )
                }
            }
            5 -> {
                val data = it as UserProfile
                // The send-code click later reads this to check the current-email field.
                fragment.confirmEmail = data.email
            }
            else -> {
                // Default branch, reached by type 6 for the current-email field; it mirrors branch
                // 0 with the fields swapped.
                val hasText = (it as CharSequence).isNotEmpty()
                fragment.mInputEmailRoot.clearTextIcon.isVisible = hasText
                fragment.mInputEmailRoot.sendCodeLayout.isEnabled =
                        hasText && fragment.mInputEmailRoot.newEmailInput.text.toString().isNotEmpty()
            }
        }
        return Unit
    }

}
