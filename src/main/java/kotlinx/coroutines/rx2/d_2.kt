package kotlinx.coroutines.rx2

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow

/**
 * The source behind kotlinx-coroutines-rx2's Flow.asObservable(context): each subscriber collects
 * the flow in context and gets its values, its error or its end.
 */
class d_2(private val context: CoroutineContext, private val flow: Flow<Any>) : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        flow.asObservable(context).subscribe(
            { emitter.onNext(it) }, { emitter.tryOnError(it) }, { emitter.onComplete() }, { emitter.setDisposable(it) }
        )
    }
}
