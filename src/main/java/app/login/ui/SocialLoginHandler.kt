package app.login.ui

import group.deny.snsauth.AuthType
import net.lorrefen.freenovel.R

/**
 * Social sign-in result callbacks. Kinds 0 and 1 dismiss the loading dialog
 * (1 also shows a failure toast); any other kind passes the returned token map
 * to the view model for the given platform.
 */
class SocialLoginHandler(
    private val fragment: LoginFragment,
    private val action: Int
) : (Any, AuthType) -> Unit {
    /**
     * The cast below assumes success results arrive as a map of strings; any other shape throws
     * ClassCastException.
     */
    override fun invoke(result: Any, authType: AuthType) {
        when (action) {
            0 -> {
                fragment.mLoadingDialog.dismiss()
            }

            1 -> {
                fragment.mLoadingDialog.dismiss()
                com.bumptech.glide.c_2.showToast(fragment.requireContext(), fragment.getString(R.string.sign_in_failed))
            }

            else -> {
                val actionLazy = fragment.actionLazy
                val tokens = result as Map<String, String>
                when (authType) {
                    AuthType.AUTH_TYPE_GOOGLE -> {
                        // Missing keys fall back to empty strings, so the view model always
                        // receives non-null tokens, possibly empty.
                        val idToken = tokens["idToken"] ?: ""
                        // When no "token" is present the id token is used instead; with neither,
                        // an empty token is sent and the flag is false.
                        val token = tokens["token"] ?: idToken
                        // the token is sent as an id token when an id token was returned
                        (actionLazy.value as ClearHistoryAction).loginGoogle(token, idToken.length > 0)
                    }

                    AuthType.AUTH_TYPE_FACEBOOK -> {
                        (actionLazy.value as ClearHistoryAction)
                            .loginFacebook(tokens["token"] ?: "")
                    }

                    AuthType.AUTH_TYPE_LINE -> {
                        (actionLazy.value as ClearHistoryAction)
                            .loginLine(tokens["token"] ?: "")
                    }

                    else -> {}
                }
            }
        }
    }
}
