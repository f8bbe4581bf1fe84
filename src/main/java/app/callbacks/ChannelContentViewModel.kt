package app.callbacks

import androidx.lifecycle.ViewModel
import app.model.SubRecommend
import app.repository.BookRepository3
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.c_2
import io.reactivex.subjects.f_2
import resource.Resource

class ChannelContentViewModel(val repository: BookRepository3, val channelId: String) : ViewModel() {

    val compositeDisposable = CompositeDisposable()
    val refreshSubject = c_2<Result<SubRecommend>>()
    val retrySubject = f_2<String>()
    /** The pages of the channel's "more books" (LoadMoreScrollListener), and its main books (ViewModelEmitter). */
    val moreBooks = f_2<Resource<*>>()
    val books = f_2<Resource<*>>()

    init {
        // Loading starts when the provider first creates this ViewModel, not per view.
        loadRecommendations()
    }

    override fun onCleared() {
        compositeDisposable.clear()
    }

    fun loadRecommendations() {
        // Errors become Result.failure, so every outcome, success or failure, is sent to
        // refreshSubject.
        val subscribe = repository.getSecondaryRecommendationSeries(channelId)
            .map { Result.success(it) }
            .onErrorReturn { Result.failure(it) }
            .doOnSuccess { refreshSubject.onNext(it) }
            .subscribe()
        compositeDisposable.add(subscribe)
    }

}
