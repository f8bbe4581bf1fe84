package viewclicks

import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit

/** The clicks of a view as a stream (RxBinding's View.clicks()), with the short names the callers use. */
open class ViewClickEvents(private val source: Observable<Unit>) : Observable<Unit>() {

    constructor(view: View) : this(view.clicks())

    override fun subscribeActual(observer: Observer<in Unit>) {
        source.subscribe(observer)
    }

    /** The first click of each [windowDuration] window only (throttleFirst). */
    fun f(windowDuration: Long, unit: TimeUnit): ViewClickEvents = ViewClickEvents(throttleFirst(windowDuration, unit))

    /** subscribe(onNext, onError, onComplete). */
    fun c(
        onNext: Consumer<in Unit>,
        onError: Consumer<in Throwable> = Functions.ON_ERROR_MISSING,
        onComplete: Action = Functions.EMPTY_ACTION,
    ): Disposable = subscribe(onNext, onError, onComplete)
}
