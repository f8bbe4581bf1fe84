package group.deny.snsauth

import androidx.lifecycle.Observer

/**
 * Hands each sign-in outcome to the AuthManager's listeners as bindemail.EmailStateObserver kind 2
 * does (the merged observer it stands for): a success to pendingListener, a cancel to
 * statusListener, a failure to cancelListener; then the result is cleared so it is not replayed.
 */
internal class AuthCallbackObserver(
    private val manager: AuthManager,
    private val kind: Int,
) : Observer<AuthCallback?> {
    override fun onChanged(value: AuthCallback?) {
        when (value) {
            is Succeed -> manager.pendingListener?.invoke(value.token, value.authType)
            is Canceled -> manager.statusListener?.invoke(value.errorCode, value.authType)
            is Failure -> manager.cancelListener?.invoke(value.errorCode, value.authType)
            null -> return
        }
        manager.getAuthFragment().viewModel.callbackLiveData.value = null
    }
}
