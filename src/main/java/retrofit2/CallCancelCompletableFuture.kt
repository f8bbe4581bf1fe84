package retrofit2

import java.util.concurrent.CompletableFuture

/** The future a call is adapted to: cancelling it cancels the call. */
class CallCancelCompletableFuture<T>(@JvmField val call: Call<T>) : CompletableFuture<T>() {
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        if (mayInterruptIfRunning) {
            call.cancel()
        }
        return super.cancel(mayInterruptIfRunning)
    }
}
