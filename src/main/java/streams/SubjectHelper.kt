package streams

import io.reactivex.ObservableSource
import io.reactivex.internal.operators.observable.h_2

/** Turns the view models' subjects into plain observables for the screens. */
object SubjectHelper {
    /** [source] (a subject, passed twice by the callers) as an Observable that hides what it is. */
    @JvmStatic
    fun asObservable(subject: ObservableSource<*>, source: ObservableSource<*>): h_2 = h_2(source, 1)
}
