package app.repository

import app.func.ValueConsumer
import app.func.ValueMapper
import app.func.ValuePredicate

/**
 * Hands a function to whichever operator takes it: as a consumer it calls function and drops the
 * result, as a mapper it returns the result, as a predicate the result is the Boolean answer. The
 * index only tells the call sites apart.
 */
@Suppress("UNCHECKED_CAST")
class RxFunctionAdapter(@JvmField val function: Function1<*, *>, @JvmField val index: Int) :
    ValueConsumer<Any?>, ValueMapper<Any?, Any?>, ValuePredicate<Any?> {

    override fun accept(value: Any?) {
        (function as (Any?) -> Any?).invoke(value)
    }

    override fun apply(value: Any?): Any? = (function as (Any?) -> Any?).invoke(value)

    override fun test(value: Any?): Boolean = (function as (Any?) -> Any?).invoke(value) as Boolean
}
