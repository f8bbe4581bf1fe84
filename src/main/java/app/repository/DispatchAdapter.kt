/*
 * Routes one value to a wrapped function by kind, casting target to the class that the kind names.
 * accept and apply read kind separately, so the same number can mean different targets: kind 6
 * means PointsRefreshHandler in accept but falls to ModelMapper2 in apply.
 */
package app.repository

import androidx.compose.runtime.snapshots.p_2

/**
 * Passes a single value on to the wrapped function, either as a consumer
 * ([accept]) or as a mapper ([apply]). [kind] tells which function class
 * [target] is.
 */
class DispatchAdapter(
    val target: Function1<*, *>,
    val kind: Int,
) : app.func.ValueConsumer<Any?>, app.func.ValueMapper<Any, Any?> {

    /**
     * Kinds not listed, such as 1 or 30, go to ItemMetadata. A target that does not match its kind
     * fails with ClassCastException at the cast.
     */
    override fun accept(obj: Any?) {
        when (kind) {
            0 -> (target as AuthCallback).invoke(obj)
            2 -> (target as p_2).invoke(obj)
            3, 6, 9, 12, 14, 16 -> (target as PointsRefreshHandler).invoke(obj)
            22 -> (target as ChapterCacheWriter).invoke(obj)
            25 -> (target as PaymentViewModel).invoke(obj)
            28 -> (target as (Any?) -> Any?).invoke(obj)
            else -> (target as ItemMetadata).invoke(obj)
        }
    }

    /**
     * Every branch except 7 and 24 casts to ModelMapper2.
     */
    override fun apply(obj: Any): Any? = when (kind) {
        1 -> (target as ModelMapper2).invoke(obj)
        4, 5, 8, 10, 11, 15 -> (target as ModelMapper2).invoke(obj)
        7 -> (target as ModelMapper).invoke(obj)
        13 -> (target as ModelMapper2).invoke(obj)
        17, 18 -> (target as ModelMapper2).invoke(obj)
        19, 23 -> (target as ModelMapper2).invoke(obj)
        20 -> (target as ModelMapper2).invoke(obj)
        21 -> (target as ModelMapper2).invoke(obj)
        24 -> (target as (Any?) -> Any?).invoke(obj)
        26 -> (target as ModelMapper2).invoke(obj)
        else -> (target as ModelMapper2).invoke(obj)
    }
}
