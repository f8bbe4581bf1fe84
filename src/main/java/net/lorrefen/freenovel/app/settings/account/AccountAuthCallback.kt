/*
 * Handles the three outcomes of an SNS sign-in for the account settings fragment, with the index
 * given at construction choosing the outcome. Cancel and failure both dismiss the fragment's
 * loading dialog, and failure also shows a toast. On success the callback takes a token from the
 * result map according to the provider and passes it to the fragment view model's loginSns.
 */
package net.lorrefen.freenovel.app.settings.account

import group.deny.snsauth.AuthType
import net.lorrefen.freenovel.R

// index 0: sign-in cancelled, 1: sign-in failed, otherwise: sign-in succeeded with the returned tokens
class AccountAuthCallback(private val fragment: AccountSettingFragment, private val index: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        if (index == 0) {
            // These casts only check the argument types, and the values are never used; an
            // argument of another type throws ClassCastException.
            p1 as Int
            p2 as AuthType
            fragment.mLoadingDialog.dismiss()
        } else if (index == 1) {
            p1 as Int
            p2 as AuthType
            fragment.mLoadingDialog.dismiss()
            com.bumptech.glide.c_2.showToast(fragment.requireContext(), fragment.getString(R.string.link_in_failed))
        } else {
            @Suppress("UNCHECKED_CAST")
            val authResult = p1 as Map<String, String>
            val authType: AuthType = p2 as AuthType

            var idToken = ""
            // LINE and Facebook read the "token" key, and a missing key sends an empty string. Any
            // other AuthType does nothing, so the loading dialog is left as it is.
            when (authType) {
                AuthType.AUTH_TYPE_LINE -> {
                    idToken = authResult["token"] ?: ""
                    fragment.viewModel.loginSns(idToken, "line", false)
                }
                AuthType.AUTH_TYPE_FACEBOOK -> {
                    idToken = authResult["token"] ?: ""
                    fragment.viewModel.loginSns(idToken, "facebook", false)
                }
                AuthType.AUTH_TYPE_GOOGLE -> {
                    idToken = authResult["idToken"] ?: ""
                    // Without an access token the id token is sent instead
                    val authorizeToken = authResult["token"] ?: idToken
                    // The flag is true only when an id token came back. For example, a map holding
                    // only "token" sends that token with false.
                    fragment.viewModel.loginSns(
                        authorizeToken,
                        "google",
                        idToken.isNotEmpty()
                    )
                }
                else -> {
                }
            }
        }
    }
}
