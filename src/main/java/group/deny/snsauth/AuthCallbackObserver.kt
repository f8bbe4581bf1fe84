package group.deny.snsauth

import androidx.lifecycle.Observer

/**
 * Hands each sign-in outcome to the AuthManager's listeners as bindemail.EmailStateObserver kind 2
 * does (the merged observer it stands for): a success or failure to statusListener, a cancel to
 * cancelListener; then the result is cleared so it is not replayed.
 */
internal class AuthCallbackObserver(
    private val manager: AuthManager,
    private val kind: Int,
) : Observer<AuthCallback?> {
    override fun onChanged(value: AuthCallback?) {
        when (value) {
            is Succeed -> succeed(manager.statusListener, value)
            is Canceled -> manager.cancelListener?.invoke(value.errorCode, value.authType)
            is Failure -> manager.statusListener?.invoke(value.errorCode, value.authType)
            null -> return
        }
        manager.getAuthFragment().viewModel.callbackLiveData.value = null
    }
}
