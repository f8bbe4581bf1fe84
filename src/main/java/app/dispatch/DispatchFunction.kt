package app.dispatch

import app.discount.RecommendViewModel
import callbacks.ValueCallback

/**
 * A result handed back to the model that asked for it; [kind] is the call site. Kind 27: a page
 * of discounted books (a Resource) reaches RecommendViewModel's results.
 */
class DispatchFunction(@JvmField val target: Any?, @JvmField val kind: Int) : ValueCallback {
    override fun invoke(o: Any?) {
        when (kind) {
            27 -> (target as RecommendViewModel).results.onNext(o!!)
            else -> throw IllegalStateException("DispatchFunction kind $kind")
        }
    }
}
