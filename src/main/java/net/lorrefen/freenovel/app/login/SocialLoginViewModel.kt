/*
 * Holds the observable state of a social login screen, and pushes login results, stored history
 * users and email login outcomes through RxJava subjects. The init block subscribes to the user
 * repository's history stream and keeps that subscription in disposables until onCleared. The
 * private nested classes are function objects: some forward into a subject's onNext, some map a
 * Boolean to a success LoadResult, and EmailError turns a Throwable into an EmailCodeResult.
 */
package net.lorrefen.freenovel.app.login

import androidx.lifecycle.ViewModel
import cc.EmailCodeResult
import cc.UserInfo
import com.elritix.data.UserRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.flowable.n_2
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import nc.LoadResult
import rc.DeviceInfo
import v8.ApiErrorHelper
import ve.LoadResults

class SocialLoginViewModel : ViewModel() {
    /**
     * Holds the Lazy itself, so DeviceInfo.repository() runs only on the first read of
     * repository.value.
     */
    val repository = lazy { DeviceInfo.repository() }
    val disposables = CompositeDisposable()
    /**
     * A PublishSubject, so a subscriber added after an emission never receives that result.
     */
    val loginResult = PublishSubject.create<LoadResult<*>>()
    /**
     * A BehaviorSubject replays the latest list, so observers that attach after init still get the
     * history.
     */
    val historyUsers = BehaviorSubject.create<List<UserInfo>>()
    val emailLoginError = PublishSubject.create<EmailCodeResult>()
    val emailLoginSuccess = BehaviorSubject.create<Boolean>()

    init {
        val userRepository by lazy { DeviceInfo.userRepository() }
        // Forward the stored login history to historyUsers.
        disposables.add(
            n_2(
                (userRepository as UserRepository).observeHistoryUsers(),
                Consumer { historyUsers.onNext(it) },
                io.reactivex.internal.functions.c_2.d
            )
                .e()
        )
    }

    override fun onCleared() {
        // Disposes the history subscription, so the repository stops pushing into historyUsers.
        disposables.clear()
    }

    private class GoogleResult(private val model: SocialLoginViewModel) :
        (LoadResult<*>) -> Unit by model.loginResult::onNext

    /**
     * Ignores its Boolean: both true and false map to LoadResults.success().
     */
    private class GoogleResultMap : (Boolean) -> LoadResult<*> by { LoadResults.success() }

    private class FacebookResult(private val model: SocialLoginViewModel) :
        (LoadResult<*>) -> Unit by model.loginResult::onNext

    private class FacebookResultMap : (Boolean) -> LoadResult<*> by { LoadResults.success() }

    private class LineResult(private val model: SocialLoginViewModel) :
        (LoadResult<*>) -> Unit by model.loginResult::onNext

    private class LineResultMap : (Boolean) -> LoadResult<*> by { LoadResults.success() }

    private class EmailSuccess(private val model: SocialLoginViewModel) :
        (Boolean) -> Unit by model.emailLoginSuccess::onNext

    private class EmailError(private val model: SocialLoginViewModel) :
        (Throwable?) -> Unit by {
            /**
             * A null Throwable throws NullPointerException at it!!; otherwise code and desc come
             * from two separate parse calls.
             */
            model.emailLoginError.onNext(
                EmailCodeResult(
                    ApiErrorHelper.parse(it!!).code,
                    ApiErrorHelper.parse(it).desc
                )
            )
        }
}
