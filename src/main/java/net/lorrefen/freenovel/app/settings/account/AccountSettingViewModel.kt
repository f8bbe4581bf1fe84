/*
 * Keeps the account-binding state of a settings screen and publishes it through Rx subjects that a
 * view subscribes to. On creation it loads the bound accounts into bindAccountListSubject and
 * relays user info into userInfoSubject. doBindAccount calls bindSnsAccount and, when that
 * completes, reuses refreshBindAccounts(true), so the refreshed account list becomes the bind
 * result. All subscriptions share one CompositeDisposable, which onCleared clears.
 */
package net.lorrefen.freenovel.app.settings.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elritix.data.UserDataRepository
import datasource.UserDataSource
import injection.RepositoryProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import model.Account
import model.LoginError
import resource.Resource
import resource.ResourceState

class AccountSettingViewModel(repository: UserDataRepository) : ViewModel() {

    private val repository: UserDataSource = repository

    val disposables = CompositeDisposable()

    val bindResultSubject = PublishSubject.create<Resource<List<Account>>>()

    val unbindResultSubject = PublishSubject.create<Resource<String>>()

    val bindAccountListSubject = PublishSubject.create<List<Account>>()

    /**
     * This is a BehaviorSubject, so a subscriber that arrives late still receives the most recent
     * user info.
     */
    val userInfoSubject = BehaviorSubject.create<LoginError>()

    var bindAccounts: List<Account>? = emptyList()

    override fun onCleared() {
        disposables.clear()
    }

    init {
        disposables.add(repository.bindAccount()
            .doOnSuccess { bindAccountListSubject.onNext(it.accounts) }
            .subscribe({ }, { }))
        disposables.add(RepositoryProvider.observeUserInfo()
            .doOnNext { userInfoSubject.onNext(it) }.subscribe())
    }


    fun doBindAccount(thrid: String?, info: String?) {
        // Loading is posted before the request starts. A failure becomes an Error resource built
        // from the throwable's code and desc.
        bindResultSubject.onNext(Resource(ResourceState.Loading, null))
        disposables.add(repository.bindSnsAccount(thrid, info)
            .doOnError { bindResultSubject.onNext(Resource(ResourceState.Error(it.code, it.desc), null)) }
            .doOnComplete { refreshBindAccounts(true) }
            .subscribe({ }, { }))
    }

    fun refreshBindAccounts(bind: Boolean) {
        disposables.add(repository.bindAccount()
            .map { Resource(ResourceState.Success, it.accounts) }
            .onErrorReturn { Resource(ResourceState.Error(it.code, it.desc), null) }
            .doOnSuccess {
                // When bind is false, unbind success is posted whatever the fetch returned.
                // bindAccounts takes the fetched data, which is null after a failed fetch.
                if (bind) {
                    bindResultSubject.onNext(it)
                } else {
                    unbindResultSubject.onNext(Resource(ResourceState.Success, ""))
                    bindAccounts = it.data
                }
            }
            .subscribe())
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(AccountSettingViewModel::class.java)) {
                return AccountSettingViewModel(RepositoryProvider.provideUserRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
