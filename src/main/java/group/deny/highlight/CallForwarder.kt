package group.deny.highlight

import java.util.concurrent.CompletableFuture
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Completes the future [target] when the call it is enqueued with ends (kind 23): with the body of
 * a successful response, otherwise with the failure.
 */
class CallForwarder(@JvmField val target: Any, @JvmField val kind: Int) : Callback<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val future = target as CompletableFuture<Any?>
        if (response.isSuccessful) {
            future.complete(response.body())
        } else {
            future.completeExceptionally(HttpException(response))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        (target as CompletableFuture<Any?>).completeExceptionally(t)
    }
}
