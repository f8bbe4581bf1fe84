/*
 * Turns the email login screen's stream items into view updates. The kind fixed at construction
 * decides how an item is cast and handled, and an item of another type fails with
 * ClassCastException. One kind focuses the field, two keep the buttons in step with the fields,
 * one handles the sign-in result, and the rest show errors.
 */
package app.login.ui

import android.view.View
import util.AdUtils
import androidx.compose.ui.graphics.layer.n_2
import app.binding.LoginBinding2
import app.model.MessageInfo
import app.util.SdkUtils
import com.bumptech.glide.c_2
import com.facebook.appevents.k

// Reacts to the email login screen's focus timer, text changes, login result and error streams, chosen by [kind].
class LoginFormObserver(
    private val fragment: EmailLoginFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * Each typed call such as this.invoke(param as Long) binds at compile time to the matching
     * overload below, not back to this method.
     */
    override fun invoke(param: Any?) {
        when (this.kind) {
            0 -> {
                this.invoke(param as Long)
            }
            1 -> {
                this.invoke(param as Boolean)
            }
            2 -> {
                this.onEmailChanged(param as CharSequence)
            }
            3 -> {
                this.onPasswordChanged(param as CharSequence)
            }
            else -> {
                this.invoke(param as MessageInfo)
            }
        }
    }

    /**
     * The spinner is hidden first, so a failed request does not leave the loading state showing.
     */
    operator fun invoke(messageInfo: MessageInfo) {
        (fragment.binding as LoginBinding2).loginLoadingProgress.visibility = View.GONE
        var msg: String = k.errorText(fragment.requireContext(), messageInfo.code, messageInfo.desc)
        c_2.showToast(fragment.requireContext(), msg)
    }

    /**
     * 0 and 8 are View.VISIBLE and View.GONE. Only the email text arrives here, so the password is
     * read from its field.
     */
    fun onEmailChanged(temp: CharSequence) {
        (fragment.binding as LoginBinding2).clearText.visibility =
            if (temp.length > 0) 0 else 8
        (fragment.binding as LoginBinding2).btnLogin.isEnabled =
            temp.length > 0 && (fragment.binding as LoginBinding2).editPwd.text.toString().length > 0
    }

    fun onPasswordChanged(temp: CharSequence) {
        (fragment.binding as LoginBinding2).btnLogin.isEnabled =
            temp.length > 0 && (fragment.binding as LoginBinding2).editEmail.text.toString().length > 0
    }

    operator fun invoke(value: Long) {
        (fragment.binding as LoginBinding2).editEmail.requestFocus()
        n_2.setKeyboardShown((fragment.binding as LoginBinding2).editEmail, true)
    }

    /**
     * On success the registration and ad calls run before the spinner is hidden, and then the
     * activity finishes. On failure the screen stays open so the user can try again.
     */
    operator fun invoke(result: Boolean) {
        if (result) {
            SdkUtils.logRegistration()
            AdUtils.onAutoRegistered(fragment.requireContext())
            (fragment.binding as LoginBinding2).loginLoadingProgress.visibility = View.GONE
            k.markAccountBound()
            c_2.showToast(fragment.requireContext(), "Login successful")
            fragment.requireActivity().finish()
        } else {
            (fragment.binding as LoginBinding2).loginLoadingProgress.visibility = View.GONE
            c_2.showToast(fragment.requireContext(), "Login failed")
        }
    }
}
