/*
 * Keeps the latest sign-in result as LiveData; setAuthCallback replaces it on the main thread.
 */
package group.deny.snsauth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AuthViewModel: ViewModel() {

    val callbackLiveData = MutableLiveData<AuthCallback>()

    fun setAuthCallback(authCallback: AuthCallback) {
        callbackLiveData.value = authCallback
    }
}
