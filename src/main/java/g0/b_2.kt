package g0

import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.SaverScope

/** A save scope over the saved-state registry [b] (none: anything can be saved). */
class b_2(@JvmField val b: Registry?) : SaverScope {
    override fun canBeSaved(value: Any): Boolean = b?.c(value) ?: true

    /** The registry: c(value) tells whether it can store the value. */
    class Registry(private val registry: SaveableStateRegistry) {
        fun c(value: Any): Boolean = registry.canBeSaved(value)
    }
}
