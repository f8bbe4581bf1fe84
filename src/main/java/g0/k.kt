package g0

import androidx.compose.runtime.q_2

/**
 * rememberSaveable as the merged composables call it: the value [init] makes, remembered in the
 * composition (nothing is saved across process death here: there is no saved-state registry).
 */
object k {
    @JvmStatic
    fun rememberSaveable(inputs: Array<Any?>, saver: Any?, init: Function0<*>, composer: q_2, changed: Int, defaults: Int): Any? {
        composer.a0(-1)
        var value = composer.N()
        if (value === androidx.compose.runtime.Composer.Empty) {
            value = init.invoke()
            composer.k0(value)
        }
        composer.r(false)
        return value
    }
}
