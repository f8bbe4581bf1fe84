package providers

/** Hands out the value it holds. */
interface ValueProvider<T> {
    fun get(): T
}
