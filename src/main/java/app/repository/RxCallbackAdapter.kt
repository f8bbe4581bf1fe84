/*
 * Lets one Invocable serve as both a ValueConsumer and a ValueMapper in reactive chains. accept
 * passes the value to callback and drops what it returns, while apply passes it on and returns the
 * callback's result unchanged. index selects a when branch, but each branch, including else for
 * values outside 0 to 28, makes the same call, so any index gives the same behavior.
 */
package app.repository

import app.func.ValueConsumer
import app.func.ValueMapper
import functions.Invocable

class RxCallbackAdapter(
    @JvmField val callback: Invocable,
    @JvmField val index: Int
) : ValueConsumer<Any?>, ValueMapper<Any, Any?> {

    /**
     * Nullable input reaches callback as is, null included, and any exception thrown by callback
     * propagates to the caller.
     */
    override fun accept(t: Any?) {
        when (index) {
            0 -> callback.invoke(t)
            1 -> callback.invoke(t)
            2 -> callback.invoke(t)
            3 -> callback.invoke(t)
            4 -> callback.invoke(t)
            5 -> callback.invoke(t)
            6 -> callback.invoke(t)
            7 -> callback.invoke(t)
            8 -> callback.invoke(t)
            9 -> callback.invoke(t)
            10 -> callback.invoke(t)
            11 -> callback.invoke(t)
            12 -> callback.invoke(t)
            13 -> callback.invoke(t)
            14 -> callback.invoke(t)
            15 -> callback.invoke(t)
            16 -> callback.invoke(t)
            17 -> callback.invoke(t)
            18 -> callback.invoke(t)
            19 -> callback.invoke(t)
            20 -> callback.invoke(t)
            21 -> callback.invoke(t)
            22 -> callback.invoke(t)
            23 -> callback.invoke(t)
            24 -> callback.invoke(t)
            25 -> callback.invoke(t)
            26 -> callback.invoke(t)
            27 -> callback.invoke(t)
            28 -> callback.invoke(t)
            else -> callback.invoke(t)
        }
    }

    /**
     * t is non-null by signature, so a null passed from Java fails Kotlin's parameter check before
     * callback runs; the returned value may still be null.
     */
    override fun apply(t: Any): Any? {
        return when (index) {
            0 -> callback.invoke(t)
            1 -> callback.invoke(t)
            2 -> callback.invoke(t)
            3 -> callback.invoke(t)
            4 -> callback.invoke(t)
            5 -> callback.invoke(t)
            6 -> callback.invoke(t)
            7 -> callback.invoke(t)
            8 -> callback.invoke(t)
            9 -> callback.invoke(t)
            10 -> callback.invoke(t)
            11 -> callback.invoke(t)
            12 -> callback.invoke(t)
            13 -> callback.invoke(t)
            14 -> callback.invoke(t)
            15 -> callback.invoke(t)
            16 -> callback.invoke(t)
            17 -> callback.invoke(t)
            18 -> callback.invoke(t)
            19 -> callback.invoke(t)
            20 -> callback.invoke(t)
            21 -> callback.invoke(t)
            22 -> callback.invoke(t)
            23 -> callback.invoke(t)
            24 -> callback.invoke(t)
            25 -> callback.invoke(t)
            26 -> callback.invoke(t)
            27 -> callback.invoke(t)
            28 -> callback.invoke(t)
            else -> callback.invoke(t)
        }
    }
}
