package app.ranking

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.repository.ReaderRepository
import resource.ApiError
import resource.LoadSuccess
import resource.Resource

class RankingMoreViewModel(
    private val repository: ReaderRepository,
    private val type: String
) : ViewModel() {

    private val disposables = CompositeDisposable()

    // Publishes every result of a rank list request
    val rankList: PublishSubject<Resource<*>> = PublishSubject.create()

    init {
        // Loading starts as soon as the view model is built, before the fragment subscribes.
        loadRankList()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Each call adds a new request; earlier ones are not cancelled, and every result is published.
     */
    fun loadRankList() {
        val disposable = repository.getRankList(type)
            .map { Resource(LoadSuccess, it) }
            .onErrorReturn { Resource(ApiError(0, it.message ?: ""), null) }
            .doOnSuccess { rankList.onNext(it) }
            .subscribe()
        disposables.add(disposable)
    }
}
