package functional

/** Supplies a value when asked. */
fun interface ValueProvider {
    operator fun invoke(): Any?
}
