package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import androidx.compose.runtime.q_2

/**
 * AndroidView as the merged composables call it: the view [factory] makes is kept in the
 * composition (made once, for the Context the composition has).
 */
object f_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun androidView(factory: Function1<*, *>, modifier: Any?, update: Any?, composer: q_2, changed: Int, defaults: Int) {
        composer.a0(-1)
        if (composer.N() === androidx.compose.runtime.Composer.Empty) {
            val context = composer.j(androidx.compose.ui.platform.LocalContext) as Context
            composer.k0((factory as (Context) -> View).invoke(context))
        }
        composer.r(false)
    }
}
