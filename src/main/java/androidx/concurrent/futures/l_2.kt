package androidx.concurrent.futures

/** CallbackToFutureAdapter under the short name the code uses: e(resolver) is getFuture. */
object l_2 {
    @JvmStatic
    fun <T> e(resolver: CallbackToFutureAdapter.Resolver<T>): k<T> = CallbackToFutureAdapter.getFuture(resolver)
}
