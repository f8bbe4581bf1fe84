/*
 * Holds the settings screen's state in RxJava BehaviorSubjects, each of which replays its latest
 * value to new subscribers, alongside the user and auth repositories. Subscriptions started here
 * go into one CompositeDisposable, which is cleared together with the view model. The nested
 * factory builds instances from RepositoryProvider.
 */
package net.lorrefen.freenovel.app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repository.AccountAuthService as AuthRepositoryImpl
import app.repository.UserRepository as UserRepositoryImpl
import injection.RepositoryProvider
import io.reactivex.disposables.CompositeDisposable
import model.MessageResult
import model.UpdateInfo
import app.repository.AccountAuthService as AuthRepository
import app.repository.UserRepository
import resource.Resource

class SettingViewModel(
    userRepository: UserRepositoryImpl,
    authRepository: AuthRepositoryImpl
) : ViewModel() {
    /**
     * The parameter and property types are aliases of the same imported classes, so these
     * assignments only rename them.
     */
    val userRepository: UserRepository = userRepository
    val authRepository: AuthRepository = authRepository

    val updateSubject: io.reactivex.subjects.BehaviorSubject<Resource<UpdateInfo>> = io.reactivex.subjects.BehaviorSubject.create()
    val imageCacheSubject: io.reactivex.subjects.BehaviorSubject<String> = io.reactivex.subjects.BehaviorSubject.create()

    val disposables = CompositeDisposable()

    class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SettingViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return SettingViewModel(
                    RepositoryProvider.provideUserRepository(),
                    RepositoryProvider.provideAuthRepository()
                ) as T
            }
            // Any other requested class fails here instead of receiving a wrongly typed instance.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    override fun onCleared() {
        // clear() disposes all pending subscriptions but leaves the container usable.
        disposables.clear()
    }

    val languageSubject:
        io.reactivex.subjects.BehaviorSubject<Resource<MessageResult>> = io.reactivex.subjects.BehaviorSubject.create()

    val logoutSubject: io.reactivex.subjects.BehaviorSubject<Any> = io.reactivex.subjects.BehaviorSubject.create()
    val loginSubject: io.reactivex.subjects.BehaviorSubject<Any> = io.reactivex.subjects.BehaviorSubject.create()

    /**
     * Sends one logoutSubject signal whether logout succeeds or throws. The logout action runs on
     * the subscribing thread because no subscribeOn is set, and only the callbacks move to the
     * main thread.
     */
    fun logOut() {
        disposables.add(
            io.reactivex.Completable.fromAction { authRepository.store.logout() }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ logoutSubject.onNext(Any()) }, { logoutSubject.onNext(Any()) })
        )
    }
}
