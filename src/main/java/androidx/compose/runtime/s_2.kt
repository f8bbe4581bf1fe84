package androidx.compose.runtime

/** Compose runtime checks: d(message) fails with it. */
object s_2 {
    @JvmStatic
    fun d(message: String): Nothing = throw IllegalStateException(message)
}
