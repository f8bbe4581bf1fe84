/*
 * One click handler class serves several controls of ResetPwdFragment, and the constructor's type
 * picks the action. The actions are: go back, toggle password visibility, validate and submit a
 * new password, submit a verification code, clear the email field, or check the typed email before
 * requesting a code. Actions that call the fragment's viewModel first show a progress view and
 * make their button unclickable, so a second tap cannot start another request. EmailStateObserver
 * later hides those views and makes the buttons clickable again. Every click, whatever its type,
 * is then reported to the analytics tracker.
 */
package app.settings.email

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.util.regex.Pattern
import net.lorrefen.freenovel.R
import toast.showToast

class EmailClickListener(val fragment: ResetPwdFragment, val type: Int) :
    View.OnClickListener {
    @Suppress("LongMethod", "ComplexMethod")
    override fun onClick(v: View?) {
        when (type) {
            0 -> fragment.requireActivity().onBackPressed()
            1 -> {
                if (fragment.mSetPwdRoot.editPwd.transformationMethod ==
                    PasswordTransformationMethod.getInstance()
                ) {
                    // 显示密码字符串
                    fragment.mSetPwdRoot.editPwd.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    // The selection is set to the text length so the cursor sits at the end after
                    // the transformation method is swapped.
                    fragment.mSetPwdRoot.editPwd.setSelection(
                        fragment.mSetPwdRoot.editPwd.text.
                            toString().length
                    )
                    fragment.mSetPwdRoot.pwdSwitch.setImageResource(R.drawable.ic_email_input_show_pwd)
                } else {
                    // 隐藏密码字符串
                    fragment.mSetPwdRoot.editPwd.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    fragment.mSetPwdRoot.editPwd.setSelection(
                        fragment.mSetPwdRoot.editPwd.text.
                            toString().length
                    )
                    fragment.mSetPwdRoot.pwdSwitch.setImageResource(R.drawable.ic_email_input_hide_pwd)
                }
            }
            2 -> fragment.run {
                val pattern =
                    Pattern.compile("(?!.*[\\u4E00-\\u9FA5\\s])(?!^[a-zA-Z]+$)(?!^[\\d]+$)(?!^[^a-zA-Z\\d]+$)^.{6,16}$")
                val pwd = mSetPwdRoot.editPwd.text.toString()
                val matcher = pattern.matcher(pwd)
                if (matcher.matches()) {
                    mSetPwdRoot.completeLoadingProgress.visibility = View.VISIBLE
                    mSetPwdRoot.btnComplete.isClickable = false
                    // The new password is sent together with pendingEmail, pendingPassword and
                    // pageTag. A failed match instead gives the container the error background and
                    // shows a toast, with no request made.
                    viewModel.resetPwd(pendingEmail, pendingPassword, pwd, pageTag)
                } else {
                    mSetPwdRoot.editPwdContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                    requireContext().showToast(getString(R.string.email_pwd_invalid))
                }
            }
            3 -> fragment.run {
                // The typed verification code is stored in pendingPassword, which then goes to
                // resetEmail or verifyCode and later to resetPwd.
                pendingPassword = mVerifyCodeRoot.editEmailCode.text.toString()
                mVerifyCodeRoot.continueLoadingProgress.visibility = View.VISIBLE
                mVerifyCodeRoot.btnContinue.isClickable = false
                // A pageTag of "reset_email" sends the code through resetEmail, and any other tag
                // sends it through verifyCode.
                when (pageTag) {
                    "reset_email" -> {
                        viewModel.resetEmail(pendingEmail, pendingPassword)
                    }
                    else -> viewModel.verifyCode(pendingEmail, pageTag, pendingPassword)
                }
            }
            4 -> {
                fragment.mInputEmailRoot.emailInput.text?.clear()
            }
            else -> fragment.run {
                // Null text becomes an empty string. The trimmed input must equal pendingCode,
                // which EmailStateObserver sets to the part of the profile email before "@".
                val text = mInputEmailRoot.emailInput.text?.toString() ?: ""
                if (text.trim() == pendingCode) {
                    mInputEmailRoot.loadingProgress.visibility = View.VISIBLE
                    mInputEmailRoot.sendCodeButton.isClickable = false
                    mInputEmailRoot.sendStatus.text = getString(R.string.email_sending_code)
                    viewModel.sendCode(pendingEmail, pageTag)
                } else {
                    requireContext().showToast(getString(R.string.email_enter_email_incorrect))
                }
            }
        }
        // This runs after every branch, including those where validation failed.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
