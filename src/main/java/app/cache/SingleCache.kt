/*
 * Keeps one companion-level n_2 instance, built with 15, and lets callers drop a single entry from
 * it by id.
 */
package app.cache

import io.reactivex.internal.operators.single.n_2
import java.util.concurrent.ConcurrentHashMap

abstract class SingleCache {

    companion object {
        @JvmField
        val cache = n_2(15)

        @JvmStatic
        fun evict(id: String) {
            (cache.b as ConcurrentHashMap<String, Any>).remove(id)
        }
    }
}
