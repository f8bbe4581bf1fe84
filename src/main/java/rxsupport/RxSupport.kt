package rxsupport

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.internal.operators.observable.k0_2
import java.util.concurrent.TimeUnit

/** Rx helpers the app's merged handlers call. */
object RxSupport {

    /** One stream of the items of both sources (merge). */
    @JvmStatic
    fun <T : Any> combine(first: ObservableSource<T>, second: ObservableSource<T>): Combined<T> =
        Combined(first, second)

    class Combined<T : Any>(
        @JvmField val first: ObservableSource<T>,
        @JvmField val second: ObservableSource<T>,
    ) : Observable<T>() {
        override fun subscribeActual(observer: Observer<in T>) {
            Observable.merge(first, second).subscribe(observer)
        }

        /** debounce, as the operators' f does. */
        fun f(timeout: Long, unit: TimeUnit): k0_2 = k0_2(this, timeout, unit)
    }
}
