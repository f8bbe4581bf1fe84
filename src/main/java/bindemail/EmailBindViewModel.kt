package bindemail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.MessageInfo
import app.model.UserProfile
import app.repository.AccountAuthService
import app.repository.UserRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import net.lorrefen.freenovel.app.settings.email.EmailState

/**
 * The bind-email / forgot-password flow: send the code, verify it, set the password. Results go to
 * the subjects through [BindEmailActionHandler]; the step shown is [currentState].
 */
class EmailBindViewModel(val userRepository: UserRepository, val service: AccountAuthService) : ViewModel() {
    private val disposables = CompositeDisposable()
    val currentState = MutableLiveData<EmailState>(EmailState.INPUT_EMAIL)
    val flow: MutableLiveData<EmailState> get() = currentState
    val emailIsValid = PublishSubject.create<MessageInfo>()
    val pwdIsValid = PublishSubject.create<MessageInfo>()
    val completeEnable = PublishSubject.create<Boolean>()
    val errInfo = PublishSubject.create<MessageInfo>()
    val updateUserInfo = PublishSubject.create<UserProfile>()

    fun changeStates(state: EmailState) {
        currentState.value = state
    }

    @Suppress("UNCHECKED_CAST")
    private fun request(call: Any): Single<Any?> = call as Single<Any?>

    fun sendEmailCode(email: String, type: String) {
        disposables.add(request(service.sendEmailCode(email, type))
            .subscribe({ BindEmailActionHandler(this, 2).invoke(it) }, { BindEmailActionHandler(this, 3).invoke(it) }))
    }

    fun verifyEmail(email: String, type: String, code: String) {
        disposables.add(request(service.verifyEmailCodeByType(email, type, code))
            .subscribe({ BindEmailActionHandler(this, 6).invoke(it) }, { BindEmailActionHandler(this, 5).invoke(it) }))
    }

    /** Sets the password (binding the email in the bind flow); the account it answers is stored (AuthCallback 2) and its true completes the flow. */
    fun setPassword(email: String, code: String, password: String, type: String) {
        disposables.add(request(service.loginByEmailCode(email, code, password, type))
            .subscribe({ BindEmailActionHandler(this, 4).invoke(it) }, { BindEmailActionHandler(this, 5).invoke(it) }))
    }

    override fun onCleared() {
        disposables.clear()
    }
}
