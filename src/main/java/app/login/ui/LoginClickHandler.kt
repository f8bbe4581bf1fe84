/*
 * Routes one button click, chosen by a fixed code, to one of three outcomes: leaving the screen
 * through the host activity, starting a social sign-in on the fragment's auth manager behind a
 * loading dialog, or stacking the email login screen on top. Each instance holds one fragment and
 * one code.
 */
package app.login.ui

import android.view.View
import androidx.fragment.app.FragmentTransaction
import group.deny.snsauth.AuthType
import net.lorrefen.freenovel.R

/**
 * Click listener for the login screen buttons. [action] selects the button:
 * 0 goes back, 1 to 3 start Facebook, LINE and Google sign-in, and any other
 * value opens the email login screen.
 */
class LoginClickHandler(
    private val fragment: LoginFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The activity is null once the fragment is detached, so the safe call makes a
                // late click do nothing.
                fragment.activity?.onBackPressed()
            }

            1 -> {
                // The text is set before show, so the dialog first appears with the signing-in
                // message.
                fragment.mLoadingDialog.text = fragment.getString(R.string.sign_in_signing)
                fragment.mLoadingDialog.show()
                fragment.authManager.value.login(AuthType.AUTH_TYPE_FACEBOOK)
            }

            2 -> {
                fragment.mLoadingDialog.text = fragment.getString(R.string.sign_in_signing)
                fragment.mLoadingDialog.show()
                fragment.authManager.value.login(AuthType.AUTH_TYPE_LINE)
            }

            3 -> {
                fragment.mLoadingDialog.text = fragment.getString(R.string.sign_in_signing)
                fragment.mLoadingDialog.show()
                fragment.authManager.value.login(AuthType.AUTH_TYPE_GOOGLE)
            }

            else -> {
                // Unlike the back branch, requireActivity throws IllegalStateException if the
                // fragment is not attached.
                val fm = fragment.requireActivity().supportFragmentManager
                // Add rather than replace keeps the login screen under the email screen, and the
                // back stack entry lets Back remove it again.
                fm.beginTransaction()
                    .add(android.R.id.content, EmailLoginFragment(), "LoginEmailFragment")
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .addToBackStack("LoginEmailFragment")
                    .commit()
            }
        }
    }
}
