package g0

import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.SaverScope

/** A save scope over the saved-state registry [registry] (none: anything can be saved). */
class b_2(@JvmField val registry: Registry?) : SaverScope {
    override fun canBeSaved(value: Any): Boolean = registry?.canBeSaved(value) ?: true

    /** The registry: canBeSaved(value) tells whether it can store the value. */
    class Registry(private val registry: SaveableStateRegistry) {
        fun canBeSaved(value: Any): Boolean = registry.canBeSaved(value)
    }
}
