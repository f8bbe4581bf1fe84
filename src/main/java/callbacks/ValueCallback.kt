package callbacks

/** Called back with a value once it is known. */
fun interface ValueCallback {
    operator fun invoke(o: Any?)
}
