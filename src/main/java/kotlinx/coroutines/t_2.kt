package kotlinx.coroutines

/**
 * The short name the merged code gives kotlinx's failed-completion state (CompletedExceptionally;
 * kotlinx keeps the real one internal): [cause] is the cause, [handled] whether it was already reported.
 */
class t_2(@JvmField val handled: Boolean, cause: Throwable?) {
    @JvmField
    val cause: Throwable = cause ?: IllegalStateException("completed exceptionally")
}
