/*
 * Loads a channel's secondary recommendation series from the repository when the view model is
 * created and again on each reload, wraps the outcome in a Result and pushes it into
 * refreshSubject for the view to observe. Each load's subscription is kept in compositeDisposable,
 * which onCleared clears.
 */
package app.callbacks

import androidx.lifecycle.ViewModel
import app.model.SubRecommend
import app.repository.BookRepository3
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import resource.Resource

class ChannelContentViewModel(val repository: BookRepository3, val channelId: String) : ViewModel() {

    val compositeDisposable = CompositeDisposable()
    /**
     * A BehaviorSubject keeps the latest Result, so a view that subscribes after a load has
     * finished, such as a recreated one, still receives it.
     */
    val refreshSubject = BehaviorSubject.create<Result<SubRecommend>>()
    val retrySubject = PublishSubject.create<String>()
    /** The pages of the channel's "more books" (LoadMoreScrollListener), and its main books (ViewModelEmitter). */
    @JvmField val moreBooks = PublishSubject.create<Resource<*>>()
    @JvmField val books = PublishSubject.create<Resource<*>>()

    init {
        loadRecommendations()
    }

    override fun onCleared() {
        compositeDisposable.clear()
    }

    fun loadRecommendations() {
        // onErrorReturn turns a failure into a Result.failure value, so refreshSubject only ever
        // receives onNext and stays usable for later reloads; an onError on the subject would end
        // it for good.
        val subscribe = repository.getSecondaryRecommendationSeries(channelId)
            .map { Result.success(it) }
            .onErrorReturn { Result.failure(it) }
            .doOnSuccess { refreshSubject.onNext(it) }
            .subscribe()
        compositeDisposable.add(subscribe)
    }

}
