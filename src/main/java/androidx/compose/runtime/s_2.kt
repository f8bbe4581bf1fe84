package androidx.compose.runtime

/** Compose runtime checks: composeRuntimeError(message) fails with it. */
object s_2 {
    @JvmStatic
    fun composeRuntimeError(message: String): Nothing = throw IllegalStateException(message)
}
