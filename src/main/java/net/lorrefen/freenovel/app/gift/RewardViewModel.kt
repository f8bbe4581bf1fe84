/*
 * Lets the current user claim rewards and republishes that user's state. At construction it
 * subscribes to the user stream from RepositoryProvider and forwards each value into
 * userInfoSubject. reward(days) calls the book API and runs RewardClaimAction with this ViewModel
 * and the day count on completion. A failure is published as an Error Resource in resultCodes.
 * Both subscriptions sit in one CompositeDisposable that is disposed in onCleared.
 */
package net.lorrefen.freenovel.app.gift

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import resource.Resource
import resource.ResourceState
import app.repository.BookRepository
import app.repository.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import model.LoginError
import app.model.RewardItem2
import app.dispatch.ErrorHandler
import provider.RepositoryProvider
import datasource.UserDataSource

class RewardViewModel(
    val userId: Int,
    userRepository: UserDataRepository,
    bookRepository: BookRepository
) : ViewModel() {

    private val userRepository: UserDataSource = userRepository
    private val bookRepository: BookRepository = bookRepository

    class Factory(private val userId: Int) :
        ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(RewardViewModel::class.java)) {
                return RewardViewModel(
                    userId,
                    RepositoryProvider.userDataRepository(),
                    RepositoryProvider.bookRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    /**
     * In this class only the error path of reward writes to this subject.
     */
    val resultCodes: BehaviorSubject<Resource<Int>> = BehaviorSubject.create()
    private val disposables = CompositeDisposable()

    val userInfoSubject: BehaviorSubject<LoginError> = BehaviorSubject.create()
    var rewards: List<RewardItem2> = listOf()

    init {
        disposables.add(
            RepositoryProvider.observeUser()
                .doOnNext {
                    // The cast assumes every user value is a LoginError. Any other type makes the
                    // cast throw inside this subscription.
                    userInfoSubject.onNext(it as LoginError)
                }
                .subscribe()
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun reward(days: Int) {
        // ignoreElement drops the API's value, so only completion or failure matters here. The
        // empty error consumer in subscribe handles the failure after doOnError has reported it.
        disposables.add(RepositoryProvider.bookApi().rewardBook(userId, days).ignoreElement()
            .doOnComplete(RewardClaimAction(this, days))
            .doOnError {
                // The error code and its description both come from ErrorHandler.toResolvedError
                // applied to the same throwable.
                resultCodes.onNext(Resource(ResourceState.Error(ErrorHandler.toResolvedError(it).code, ErrorHandler.toResolvedError(it).desc)))
            }
            .subscribe({}, {})
        )
    }
}
