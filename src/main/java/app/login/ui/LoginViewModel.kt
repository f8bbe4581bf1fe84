package app.login.ui

import androidx.lifecycle.ViewModel
import app.model.MessageInfo
import app.repository.AccountAuthService
import config.AppConfig
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import resource.Resource
import app.dispatch.ErrorHandler
import app.repository.AuthCallback
import app.repository.ModelMapper2
import group.deny.snsauth.AuthType
import lj.BookApi
import resource.ApiError
import resource.ChapterEvent
import resource.LoadingState2
import scheduling.IoScheduler

/**
 * The sign-in screens' model: the account service the sign-in requests go through, and the
 * streams their outcomes reach the screens on (SubjectForwarder fills them).
 */
class LoginViewModel : ViewModel() {
    val repository: AccountAuthService = AppConfig.accountAuthService()
    val disposables = CompositeDisposable()
    /** The sign-in's state: loading, success or an error, as a Resource. */
    val loginResult = BehaviorSubject.create<Resource<*>>()
    /** The accounts signed in on this device before. */
    val loginResult2 = BehaviorSubject.create<List<*>>()
    /** The email sign-in's outcome: true once signed in (EmailLoginFragment shows it). */
    val loadingState = BehaviorSubject.create<Boolean>()
    /** A failed request's code and text. */
    val errorMessage = PublishSubject.create<MessageInfo>()
    /** [errorMessage] under the name the email screen reads. */
    val errors: PublishSubject<MessageInfo> get() = errorMessage

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Signs in with a third-party account: [openId] and [accessToken] from the [platId] platform
     * (AuthType's order), [code] as given. loginResult gets loading, then the user or the error,
     * in the states LoginStateObserver reads: LoadingState2 while signing in, ChapterEvent once
     * signed in. The user is stored with the platform as the last sign-in method.
     */
    fun loginThird(openId: String, platId: Int, accessToken: String, code: String) {
        loginResult.onNext(Resource<Any>(LoadingState2))
        val platform = AuthType.values()[platId].name.removePrefix("AUTH_TYPE_").lowercase()
        val params = mapOf("sns_platform" to platform, "open_id" to openId, "access_token" to accessToken, "code" to code)
        disposables.add(
            (repository.store.remoteApi.b as BookApi).loginSns(params)
                .doOnSuccess(AuthCallback(repository, when (AuthType.values()[platId]) { AuthType.AUTH_TYPE_LINE -> 1; AuthType.AUTH_TYPE_GOOGLE -> 4; else -> 5 }))
                .map(ModelMapper2(10))
                .subscribeOn(IoScheduler.DEFAULT)
                .subscribe(
                    { loginResult.onNext(Resource(ChapterEvent, it)) },
                    { val error = ErrorHandler.toResolvedError(it); loginResult.onNext(Resource<Any>(ApiError(error.code, error.desc))) }
                )
        )
    }
}
