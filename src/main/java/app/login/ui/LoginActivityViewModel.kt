package app.login.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The sign-in screens' requests to LoginActivity: close the screen, or open the email sign-in. */
class LoginActivityViewModel : ViewModel() {
    val finish = MutableLiveData<Unit>()
    val gotoLoginWithEmail = MutableLiveData<Unit>()
}
