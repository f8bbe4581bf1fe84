/*
 * Loads the sections for recommendId when created and on each refresh call, publishing every
 * outcome on recommends, whose BehaviorSubject replays the latest to a late subscriber.
 */
package net.lorrefen.freenovel.app.home.recommend

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.model.StoreRecommend
import app.repository.BookRepository3
import config.AppConfig
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

/**
 * The sub-recommend list of [recommendId]: the sections the store's secondary recommendation
 * series serves for it (BookRepository3, v1/channel.index, an app.model.SubRecommend).
 */
class SubRecommendViewModel(private val repository: BookRepository3, private val recommendId: Int) : ViewModel() {

    /**
     * modelClass is ignored and a SubRecommendViewModel is always returned, so this factory only
     * suits requests for that class.
     */
    class Factory(private val recommendId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SubRecommendViewModel(AppConfig.provideChannelRepository(), recommendId) as T
    }

    private val disposables = CompositeDisposable()

    /** Each load's sections, or its failure. */
    val recommends: BehaviorSubject<Result<List<StoreRecommend>>> = BehaviorSubject.create()

    init {
        refresh()
    }

    @Suppress("UNCHECKED_CAST")
    fun refresh() {
        // onErrorReturn turns a failed load into Result.failure, so the failure reaches recommends
        // as a value instead of ending the subscription with an error.
        disposables.add(repository.getSecondaryRecommendationSeries(recommendId.toString())
            .map { Result.success(it.recommends as List<StoreRecommend>) }
            .onErrorReturn { Result.failure(it) }
            .subscribe { result -> recommends.onNext(result) })
    }

    /**
     * Clearing disposes any load still running, so none emits after the view model is gone.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
