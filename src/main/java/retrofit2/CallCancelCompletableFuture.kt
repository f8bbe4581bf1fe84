package retrofit2

import java.util.concurrent.CompletableFuture

/** The future a call is adapted to: cancelling it cancels the call. */
class h_2<T>(@JvmField val call: v_2<T>) : CompletableFuture<T>() {
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        if (mayInterruptIfRunning) {
            call.cancel()
        }
        return super.cancel(mayInterruptIfRunning)
    }
}
