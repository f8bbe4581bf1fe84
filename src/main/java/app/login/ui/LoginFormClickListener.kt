/*
 * Handles clicks on the email login screen, where kinds 0–3 are back, password visibility,
 * clearing the email and forgot-password. Any higher kind is treated as login. The login path
 * checks the email format and the password length on the device and shows the progress bar. It
 * then builds an Rx chain over the loginWithEmail request whose stages call back into the
 * repository and the view model, and the view model keeps the resulting disposable. Each handler
 * ends by reporting the click to Sensors Data.
 */
package app.login.ui

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import lj.BookApi
import app.binding.LoginBinding2
import app.dispatch.DispatchingConsumer
import app.dispatch.ErrorHandler
import app.repository.AuthCallback
import app.repository.ModelMapper2
import com.bumptech.glide.c_2
import net.lorrefen.freenovel.app.settings.email.bindemail.BindEmailOrForgotPwdActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.elritix.data.network.request.AuthEmailModel
import net.lorrefen.freenovel.R

// Click handling of the email login screen, chosen by [kind].
class LoginFormClickListener(
    private val fragment: EmailLoginFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.kind) {
            0 -> {
                this.onBackClick(view)
            }
            1 -> {
                this.onPasswordToggleClick(view)
            }
            2 -> {
                this.onClearClick(view)
            }
            3 -> {
                this.onForgotPasswordClick(view)
            }
            else -> this.onLoginClick(view)
        }
    }

    private fun onBackClick(view: View?) {
        fragment.requireActivity().onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * The check compares identity with the shared PasswordTransformationMethod instance, which is
     * also what onViewCreated installs. After swapping the method, the selection is set to the
     * text length so the cursor stays after the last character. The icon shows the state just
     * entered.
     */
    private fun onPasswordToggleClick(view: View?) {
        if ((fragment.binding as LoginBinding2).editPwd.transformationMethod ==
            PasswordTransformationMethod.getInstance()
        ) {
            (fragment.binding as LoginBinding2).editPwd.transformationMethod =
                HideReturnsTransformationMethod.getInstance()
            (fragment.binding as LoginBinding2).editPwd.setSelection(
                (
                    fragment.binding as
                        LoginBinding2
                ).editPwd.text.toString().length,
            )
            (fragment.binding as LoginBinding2).pwdSwitch.setImageResource(R.drawable.ic_email_input_show_pwd)
        } else {
            (fragment.binding as LoginBinding2).editPwd.transformationMethod =
                PasswordTransformationMethod.getInstance()
            (fragment.binding as LoginBinding2).editPwd.setSelection(
                (
                    fragment.binding as
                        LoginBinding2
                ).editPwd.text.toString().length,
            )
            (fragment.binding as LoginBinding2).pwdSwitch.setImageResource(R.drawable.ic_email_input_hide_pwd)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Only the email is cleared. That text change reaches observer kind 2, which hides the clear
     * button and disables login.
     */
    private fun onClearClick(view: View?) {
        (fragment.binding as LoginBinding2).editEmail.text?.clear()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onForgotPasswordClick(view: View?) {
        BindEmailOrForgotPwdActivity.start(fragment.requireContext(), "retrieve_pass")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onLoginClick(view: View?) {
        // The email is trimmed before matching, but the password is used exactly as typed, spaces
        // included.
        val emailString = (fragment.binding as LoginBinding2).editEmail.text.toString().trim()
        val isValidEmail: Boolean =
            Patterns.EMAIL_ADDRESS.matcher(emailString).matches()
        if (isValidEmail) {
            val pwdText = (fragment.binding as LoginBinding2).editPwd.text.toString()
            // Valid lengths are 6 to 16 characters, so 5 or 17 fail while 6 and 16 pass.
            if (pwdText.length < 6 || pwdText.length >= 17) {
                (fragment.binding as LoginBinding2).editPwdContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                c_2.showToast(
                    fragment.requireContext(),
                    fragment.getString(R.string.email_pwd_invalid_length),
                )
            } else {
                (fragment.binding as LoginBinding2).loginLoadingProgress.visibility = View.VISIBLE
                // Email login request; the view model's callbacks report its outcome
                val viewModel = fragment.viewModel
                val repository = viewModel.repository
                val remote = repository.store.remoteApi
                // remote.b is cast to BookApi; if it holds another type, this line throws before
                // any request is built.
                val request = (remote.b as BookApi).loginWithEmail(AuthEmailModel(emailString, null, pwdText))
                val stored =
                    io.reactivex.internal.operators.single.e_2(
                        request,
                        DispatchingConsumer(AuthCallback(repository, 3), 24),
                        1,
                    )
                val validated =
                    io.reactivex.internal.operators.single.f_2(
                        stored,
                        ErrorHandler(ErrorHandler(1), 2),
                        1,
                    )
                val converted =
                    io.reactivex.internal.operators.single.f_2(
                        validated,
                        DispatchingConsumer(ModelMapper2(8), 2),
                        2,
                    )
                // CallbackAdapter codes 6 and 7 route these stages to ItemViewClickListener kinds
                // 2 and 3, which act on the view model.
                val reported =
                    io.reactivex.internal.operators.single.e_2(
                        converted,
                        CallbackAdapter(ItemViewClickListener(viewModel, 2), 6),
                        1,
                    )
                val watched =
                    io.reactivex.internal.operators.single.e_2(
                        reported,
                        CallbackAdapter(ItemViewClickListener(viewModel, 3), 7),
                        0,
                    )
                val completable = io.reactivex.internal.operators.completable.d_2(watched, 2)
                val disposable = io.reactivex.internal.operators.completable.d_2(completable, 3).e()
                // The subscription belongs to the view model's disposables, not the fragment's.
                viewModel.disposables.add(disposable)
            }
        } else {
            (fragment.binding as LoginBinding2).editEmailContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
            c_2.showToast(
                fragment.requireContext(),
                fragment.getString(R.string.email_bind_email_invalid),
            )
        }
        // The click is tracked on every path, including both validation failures.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
