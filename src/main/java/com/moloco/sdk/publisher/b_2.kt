package com.moloco.sdk.publisher

/**
 * A two-argument lambda of the app that stands under this short name, one job per [kind]. Kind 27
 * is EndScoreView's score listener until one is set: it does nothing.
 */
class b_2(val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        27 -> Unit
        else -> throw IllegalArgumentException("b_2 kind $kind")
    }
}
