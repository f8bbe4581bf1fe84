/*
 * Handles one click on the bind-email screen, with kind choosing the action: 0 goes back, 1 clears
 * the email, 2 sends a code, 3 toggles password visibility, 4 submits the password, and any other
 * number verifies the code. The submit branches check input locally and then mark their button
 * busy. Only after that do they call the view model, whose result later reaches
 * BindEmailUiHandler. The email and code are stored on the fragment at their steps so the later
 * calls can send them again.
 */
package bindemail

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import com.bumptech.glide.c_2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.util.regex.Pattern
import net.lorrefen.freenovel.R

class EmailSettingsClickListener(
    private val fragment: BindEmailFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                with(fragment) {
                    requireActivity().onBackPressed()
                }
            }
            1 -> {
                with(fragment) {
                    // Clearing fires a text change, so BindEmailUiHandler kind 8 then hides the
                    // clear button and disables send.
                    mInputEmailRoot.emailInput.text?.clear()
                }
            }
            2 -> {
                with(fragment) {
                    // Spaces around the input are dropped before matching, so the saved email has
                    // none.
                    val emailText = mInputEmailRoot.emailInput.text?.toString().orEmpty().trim()
                    if (Patterns.EMAIL_ADDRESS.matcher(emailText.trim()).matches()) {
                        email = emailText.trim()
                        mInputEmailRoot.progressBar.visibility = View.VISIBLE
                        mInputEmailRoot.sendStatus.text = getString(R.string.email_sending_code)
                        // Taps are blocked until success (kind 0) or an error (kind 7) in
                        // BindEmailUiHandler makes the button clickable again.
                        mInputEmailRoot.sendButton.isClickable = false
                        viewModel.sendEmailCode(email, codeType)
                    } else {
                        mInputEmailRoot.emailContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                        c_2.showToast(requireContext(), getString(R.string.email_bind_email_invalid))
                    }
                }
            }
            3 -> {
                with(fragment) {
                    val originPwd = mSetPwdRoot.editPwd
                    // The field counts as hidden only while it holds the shared
                    // PasswordTransformationMethod instance; any other method makes the click hide
                    // it.
                    if (originPwd.transformationMethod == PasswordTransformationMethod.getInstance()) {
                        originPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                        // Moves the cursor to the end of the text after the switch.
                        originPwd.setSelection(originPwd.text.toString().length)
                        mSetPwdRoot.pwdSwitch.setImageResource(R.drawable.ic_email_input_show_pwd)
                    } else {
                        originPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                        originPwd.setSelection(originPwd.text.toString().length)
                        mSetPwdRoot.pwdSwitch.setImageResource(R.drawable.ic_email_input_hide_pwd)
                    }
                }
            }
            4 -> {
                with(fragment) {
                    // Examples: "abc123" passes, "abcdef" fails as letters only, "123456" fails as
                    // digits only, "ab 123" fails on the space, and "a1b2c" fails as only 5
                    // characters.
                    val originPwd = mSetPwdRoot.editPwd.text.toString()
                    // 6-16 characters, no CJK or whitespace, not only letters, only digits or only symbols
                    val patternString = "(?!.*[\\u4E00-\\u9FA5\\s])" +
                            "(?!^[a-zA-Z]+\$)" +
                            "(?!^[\\d]+\$)" +
                            "(?!^[^a-zA-Z\\d]+\$)" +
                            "^.{6,16}\$"
                    val pattern = Pattern.compile(patternString)
                    val matcher = pattern.matcher(originPwd)
                    if (matcher.matches()) {
                        mSetPwdRoot.completeLoadingProgress.visibility = View.VISIBLE
                        mSetPwdRoot.btnComplete.isClickable = false
                        // Reuses the email and code stored at the earlier steps together with the
                        // new password.
                        viewModel.setPassword(email, code, originPwd, codeType)
                    } else {
                        mSetPwdRoot.editPwdContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                        c_2.showToast(requireContext(), getString(R.string.email_pwd_invalid))
                    }
                }
            }
            else -> {
                with(fragment) {
                    // Stored here for the later setPassword call; continue is enabled only for 5
                    // characters (BindEmailUiHandler kind 1).
                    code = mVerifyCodeRoot.editEmailCode.text.toString()
                    mVerifyCodeRoot.continueLoadingProgress.visibility = View.VISIBLE
                    mVerifyCodeRoot.btnContinue.isClickable = false
                    viewModel.verifyEmail(email, codeType, code)
                }
            }
        }
        // Runs after every branch, including ones that rejected the input.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
