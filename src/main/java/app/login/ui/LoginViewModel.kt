package app.login.ui

import androidx.lifecycle.ViewModel
import app.model.MessageInfo
import app.repository.AccountAuthService
import config.AppConfig
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.c_2
import io.reactivex.subjects.f_2
import resource.Resource

/**
 * The sign-in screens' model: the account service the sign-in requests go through, and the
 * streams their outcomes reach the screens on (SubjectForwarder fills them).
 */
class LoginViewModel : ViewModel() {
    val repository: AccountAuthService = AppConfig.accountAuthService()
    val disposables = CompositeDisposable()
    /** The sign-in's state: loading, success or an error, as a Resource. */
    val loginResult = c_2<Resource<*>>()
    /** The accounts signed in on this device before. */
    val loginResult2 = c_2<List<*>>()
    /** Whether a request is running. */
    val loadingState = c_2<Boolean>()
    /** A failed request's code and text. */
    val errorMessage = f_2<MessageInfo>()
    /** [errorMessage] under the name the email screen reads. */
    val errors: f_2<MessageInfo> get() = errorMessage

    override fun onCleared() {
        disposables.clear()
    }
}
