package app.ranking

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.repository.ReaderRepository
import resource.ApiError
import resource.LoadSuccess
import resource.Resource

class RankingMoreViewModel(
    private val repository: ReaderRepository,
    private val type: String
) : ViewModel() {

    private val disposables = CompositeDisposable()

    // Publishes every result of a rank list request, the latest replayed to a later subscriber
    val rankList: BehaviorSubject<Resource<*>> = BehaviorSubject.create()

    init {
        // Loading starts as soon as the view model is built; the fragment, subscribing later, gets the latest result.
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
