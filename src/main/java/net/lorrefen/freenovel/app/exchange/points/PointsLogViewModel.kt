/*
 * Loads point records by offset from the repository and maps each page through PointsLogMapper. It
 * publishes the result, or the error fallback's value, on a BehaviorSubject that the fragment
 * observes. The first page is requested on creation, and every request is disposed when the view
 * model is cleared.
 */
package net.lorrefen.freenovel.app.exchange.points

import androidx.lifecycle.ViewModel
import config.AppConfig
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.model.PremiumDetail
import app.repository.BookRepository
import resource.Resource

class PointsLogViewModel : ViewModel() {
    private val disposables: CompositeDisposable = CompositeDisposable()
    private val repository = BookRepository(AppConfig.dataStore())
    val pointsSubject = BehaviorSubject.create<Resource<List<PremiumDetail>>>()

    /**
     * Day label of the last header emitted, shared with the mapper and reset when loading offset
     * 0.
     */
    var lastDateLabel = ""

    override fun onCleared() {
        disposables.dispose()
    }

    init {
        loadPoints(0)
    }

    fun loadPoints(page: Int) {
        if (page == 0) {
            lastDateLabel = ""
        }
        val disposable = repository.getPoints(page)
                .map(PointsLogMapper(this))
                .onErrorReturn {
                   @Suppress("UNCHECKED_CAST")
                   (fallback.ErrorFallback(0)(it) as Resource<List<PremiumDetail>>)
                }
                .doOnSuccess {
                    pointsSubject.onNext(it)
                }
                .subscribe()
        disposables.add(disposable)
    }
}
