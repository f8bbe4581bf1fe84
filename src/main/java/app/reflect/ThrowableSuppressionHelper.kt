package app.reflect

import java.lang.reflect.Method

// Reflective handles to Throwable's suppressed-exception methods, null where the runtime lacks them.
object ThrowableSuppressionHelper {

    @JvmField
    val addSuppressedMethod: Method?

    @JvmField
    val getSuppressedMethod: Method?

    init {
        addSuppressedMethod =
            Throwable::class.java.methods.find {
                // Matches on the single Throwable parameter as well as the name, so an
                // addSuppressed with another signature is never picked.
                it.name == "addSuppressed" && it.parameterTypes.size == 1 &&
                        it.parameterTypes[0] == Throwable::class.java
            }
        // Matched by name only; getSuppressed takes no arguments, so the first public method with
        // that name is used.
        getSuppressedMethod = Throwable::class.java.methods.find { it.name == "getSuppressed" }
    }
}
