/*
 * Exposes the message list as a replayed stream of loading, success or failure states.
 * Construction loads page 0. Each request emits Loading and then the result, and its subscription
 * is held until onCleared disposes it. A nested factory supplies the repository.
 */
package net.lorrefen.freenovel.app.message

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.elritix.data.UserDataRepository

import injection.RepositoryProvider

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

import model.MessageItem

import repository.UserDataSource

import resource.Resource
import resource.ResourceState

class MessageViewModel(userRepository: UserDataRepository) : ViewModel() {
    val repository: UserDataSource = userRepository

    val disposables = CompositeDisposable()

    val messageListSubject = BehaviorSubject.create<Resource<List<MessageItem>>>()

    init {
        requestMessageList()
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun requestMessageList(page: Int = 0) {
        // Emitted first so observers see Loading before the fetch completes.
        messageListSubject.onNext(Resource(ResourceState.Loading, null))
        // Errors become a failed resource, so the subject receives a state instead of an error.
        val s = repository.getMessageList(page)
            .map { Resource(ResourceState.Success, it) }
            .onErrorReturn { Resource.Failed(5) }
            .doOnSuccess { messageListSubject.onNext(it) }
            .subscribe()
        // Kept so that onCleared can dispose a request that is still running.
        disposables.add(s)
    }

    class MessageViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(MessageViewModel::class.java)) {
                return MessageViewModel(RepositoryProvider.provideUserDataRepository()) as T
            }
            // Any other requested class is rejected.
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
