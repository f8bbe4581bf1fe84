/*
 * Handles clicks on the email-change screens, and the constructor integer chooses the action: 0
 * goes back, 1 submits the code, 2 and 3 clear an email field, and any other value requests a
 * code. The submit and send actions write fragment.code or fragment.email, show a progress view,
 * make the control unclickable and call the view model. EmailInputHandler makes those controls
 * clickable again when the matching result or error arrives. The click is reported to the
 * analytics tracker after every branch.
 */
package app.email

import android.util.Patterns
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.lorrefen.freenovel.R

class EmailClickListener constructor(private val fragment: ChangeEmailFragment, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                fragment.activity?.onBackPressed()
            }
            1 -> {
                fragment.code = fragment.mVerifyCodeRoot.editEmailCode.text.toString()
                fragment.mVerifyCodeRoot.continueLoadingProgress.visibility = View.VISIBLE
                // Blocks repeat submits until an error makes the button clickable again; on
                // success the activity finishes instead.
                fragment.mVerifyCodeRoot.btnContinue.isClickable = false
                fragment.viewModel.continueVerifyCode(fragment.email, fragment.code)
            }
            2 -> {
                fragment.mInputEmailRoot.currentEmailInput.text?.clear()
            }
            3 -> {
                fragment.mInputEmailRoot.newEmailInput.text?.clear()
            }
            else -> {
                // The typed value is trimmed, but confirmEmail is compared as it came from the
                // profile. Until the profile arrives, confirmEmail is empty, so any non-blank
                // entry fails here.
                if (fragment.mInputEmailRoot.currentEmailInput.text.toString().trim() != fragment.confirmEmail) {
                    com.bumptech.glide.c_2.showToast(
                        fragment.requireContext(),
                        fragment.getString(R.string.email_enter_email_incorrect)
                    )
                    fragment.mInputEmailRoot.currentEmailContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                } else {
                    val account =
                            fragment.mInputEmailRoot.newEmailInput.text.toString().trim()
                    if (Patterns.EMAIL_ADDRESS.matcher(
                                    account.trim()
                                ).matches()
                    ) {
                        // email changes only after the pattern check passes, so a rejected entry
                        // leaves the previous value in place.
                        fragment.email = account.trim()

                        fragment.mInputEmailRoot.loadingProgress.visibility = View.VISIBLE
                        // Stays unclickable while sending; branch 1 or 4 of EmailInputHandler
                        // restores it.
                        fragment.mInputEmailRoot.sendCodeLayout.isClickable = false
                        fragment.mInputEmailRoot.sendStatusText.text = fragment.getString(R.string.email_sending_code)
                        fragment.viewModel.sendCode(fragment.email, fragment.type)
                    } else {
                        fragment.mInputEmailRoot.newEmailContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                        com.bumptech.glide.c_2.showToast(
                            fragment.requireContext(),
                            fragment.getString(R.string.email_bind_email_invalid)
                        )
                    }
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
