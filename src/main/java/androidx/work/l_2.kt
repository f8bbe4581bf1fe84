package androidx.work

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Runs [block] (a suspend CoroutineScope.() -> Any?) in [context] and completes the future with
 * its result, its failure or its cancellation; cancelling the future cancels the coroutine.
 */
class l_2(
    private val context: CoroutineContext,
    private val start: CoroutineStart,
    private val block: Function2<*, *, *>,
) : CallbackToFutureAdapter.Resolver<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val job = CoroutineScope(context).launch(start = start) {
            try {
                completer.set((block as suspend CoroutineScope.() -> Any?).invoke(this))
            } catch (e: CancellationException) {
                completer.setCancelled()
            } catch (e: Throwable) {
                completer.setException(e)
            }
        }
        completer.addCancellationListener({ job.cancel() }, Runnable::run)
        return job
    }
}
