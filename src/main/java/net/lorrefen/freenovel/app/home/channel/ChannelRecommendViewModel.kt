/*
 * Loads one channel's recommendations as soon as the view model is built and publishes the outcome
 * for the UI. The Factory passes the shared repository and channel id. requestChannelRecommend
 * turns success or failure into a Resource, pushes it to state and tracks the subscription so that
 * onCleared cancels it.
 */
package net.lorrefen.freenovel.app.home.channel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elritix.data.DataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import qb.ChannelRecommend
import qb.BookInfo
import rb.BookRepository
import fc.Injection
import bc.Resource
import bc.ResourceState

class ChannelRecommendViewModel(
    repository: DataRepository,
    private val channelId: String,
) : ViewModel() {
    class Factory(
        private val channelId: String,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Rejects any requested class that this view model cannot be cast to.
            if (!modelClass.isAssignableFrom(ChannelRecommendViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }

            @Suppress("UNCHECKED_CAST")
            return ChannelRecommendViewModel(
                Injection.provideRepository(),
                channelId
            ) as T
        }
    }

    /**
     * This compiles only if DataRepository is a BookRepository.
     */
    private val repository: BookRepository = repository

    private val disposables = CompositeDisposable()

    /**
     * A BehaviorSubject replays its latest value, so a screen that subscribes after the request
     * finishes still gets it.
     */
    val state: BehaviorSubject<Resource<ChannelRecommend>> = BehaviorSubject.create()
    /**
     * A PublishSubject replays nothing, so only subscribers present at emission see each result.
     */
    val moreRecommends: PublishSubject<Resource<List<BookInfo>>> = PublishSubject.create()

    init {
        requestChannelRecommend()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun requestChannelRecommend() {
        val subscribe = repository.getChannelRecommend(channelId, null)
            .map {
                Resource(ResourceState.Success, it)
            }
            .onErrorReturn {
                // A failure becomes an error Resource, so state reports it instead of the
                // subscription ending with an unhandled error.
                Resource.error(it)
            }
            .doOnSuccess {
                state.onNext(it)
            }
            .subscribe()
        disposables.add(subscribe)
    }
}
