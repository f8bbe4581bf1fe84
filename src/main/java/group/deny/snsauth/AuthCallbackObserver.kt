package group.deny.snsauth

import androidx.lifecycle.Observer

/**
 * Hands each sign-in outcome to the AuthManager's listeners: a success or failure to
 * statusListener, a cancel to cancelListener. [kind] is kept from the merged observer it stands for.
 */
internal class AuthCallbackObserver(
    private val manager: AuthManager,
    private val kind: Int,
) : Observer<AuthCallback?> {
    override fun onChanged(value: AuthCallback?) {
        when (value) {
            is Succeed -> manager.statusListener?.invoke(
                value.token.values.firstOrNull().orEmpty(), value.authType, AuthActionStatus.SUCCEED
            )
            is Failure -> manager.statusListener?.invoke(value.errorCode.toString(), value.authType, AuthActionStatus.FAILED)
            is Canceled -> manager.cancelListener?.invoke(value.errorCode.toString(), value.authType)
            null -> {}
        }
    }
}
