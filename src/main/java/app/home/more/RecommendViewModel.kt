package app.home.more

import androidx.lifecycle.ViewModel
import app.repository.BookRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class RecommendViewModel constructor(
    private val api: BookRepository,
    val recommendId: String
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val pageSubject: BehaviorSubject<PageState> =
        BehaviorSubject.create<PageState>()

    init {
        // The fetch starts when the ViewModel is created. Because the ViewModel is retained, it is
        // not repeated when the fragment view is recreated; the subject replays the latest state to
        // the new view instead.
        fetchRecommend()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun fetchRecommend() {
        // Errors are turned into a page state, so the subject never sees onError
        val disposable = api.getMoreRecommend(recommendId)
            .map<PageState> { (list, hasMore) -> PageState.Success(list, hasMore) }
            .onErrorReturn { PageState.Error }
            .doOnSuccess { pageSubject.onNext(it) }
            .subscribe()
        // Kept so that onCleared can cancel a request that is still in flight.
        disposables.add(disposable)
    }
}
