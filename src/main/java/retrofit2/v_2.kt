package retrofit2

/** A Retrofit call as the app's adapters use it: a(callback) enqueues it, cancel() cancels it. */
class v_2<T>(@JvmField val call: Call<T>) {
    fun a(callback: Callback<T>) = call.enqueue(callback)

    fun cancel() = call.cancel()
}
