/*
 * Exposes one composition local typed h_2. It prefers the one already defined in the compose UI
 * library, found by reflection. Otherwise it falls back to a new static composition local whose
 * default throws when nothing provides a value.
 */
package savedstate

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import m5.h_2

abstract class LocalSavedStateRegistryOwnerHolder {
    companion object {
        @JvmField
        val LocalSavedStateRegistryOwner: ProvidableCompositionLocal<h_2> =
            findLocalSavedStateRegistryOwner()
                ?: staticCompositionLocalOf<h_2> { error("No saved state registry owner is provided") }

        // Reuses the compose UI composition local when it exists and is not deprecated
        @Suppress("UNCHECKED_CAST")
        private fun findLocalSavedStateRegistryOwner(): ProvidableCompositionLocal<h_2>? {
            // Any failure, such as the class or getter being absent, returns null and selects the
            // fallback.
            return try {
                val getter =
                    h_2::class.java.classLoader!!
                        .loadClass(
                            "androidx.compose.ui.platform.AndroidCompositionLocals_androidKt",
                        ).getMethod("getLocalSavedStateRegistryOwner")

                if (getter.annotations.any { it is Deprecated }) {
                    null
                } else {
                    // The getter is static, so it is invoked with a null receiver; a result of
                    // another type casts to null.
                    getter.invoke(null) as? ProvidableCompositionLocal<h_2>
                }
            } catch (e: Throwable) {
                null
            }
        }
    }
}
