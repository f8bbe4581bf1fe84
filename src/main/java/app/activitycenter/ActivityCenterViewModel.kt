/*
 * Turns cursor strings pushed through search into page results: each string goes through
 * PageRequestFunction kind 0, which builds the task-list request, and each result goes through
 * kind 1, which publishes it on stateSubject.
 */
package app.activitycenter

import androidx.lifecycle.ViewModel
import app.repository.ReaderRepository
import app.repository.DispatchAdapter
import io.reactivex.disposables.CompositeDisposable
import resource.Resource

class ActivityCenterViewModel(val repository: ReaderRepository) : ViewModel() {

    val disposables = CompositeDisposable()
    val input = io.reactivex.subjects.PublishSubject.create<String>()
    val stateSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<*>>()

    init {
        disposables.add(
            io.reactivex.internal.operators.observable.j(
                io.reactivex.internal.operators.observable.n_2(
                    input,
                    DispatchAdapter(PageRequestFunction(this, 0), 24),
                    1
                ),
                DispatchAdapter(PageRequestFunction(this, 1), 28),
                0
            ).b()
        )
        // This runs after the chain is subscribed, because input is a PublishSubject and an
        // earlier value would be dropped.
        search("")
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun search(next: String) {
        input.onNext(next)
    }
}
