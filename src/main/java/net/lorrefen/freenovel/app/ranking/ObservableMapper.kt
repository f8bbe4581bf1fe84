/*
 * Wraps one function so it can serve as a consumer, a mapper or a predicate, and each of these
 * passes its value straight to that function.
 */
package net.lorrefen.freenovel.app.ranking

class ObservableMapper(
    private val mapper: (Any?) -> Any?,
    private val mode: Int,
) : app.func.ValueConsumer<Any?>, app.func.ValueMapper<Any, Any?>, app.func.ValuePredicate<Any> {
    override fun accept(value: Any?) {
        // Every mode value, listed or not, calls the function the same way, and the result is
        // dropped.
        when (mode) {
            3 -> mapper.invoke(value)
            25 -> mapper.invoke(value)
            19 -> mapper.invoke(value)
            5 -> mapper.invoke(value)
            4 -> mapper.invoke(value)
            20 -> mapper.invoke(value)
            15 -> mapper.invoke(value)
            13 -> mapper.invoke(value)
            11 -> mapper.invoke(value)
            9 -> mapper.invoke(value)
            7 -> mapper.invoke(value)
            18 -> mapper.invoke(value)
            16 -> mapper.invoke(value)
            10 -> mapper.invoke(value)
            6 -> mapper.invoke(value)
            12 -> mapper.invoke(value)
            8 -> mapper.invoke(value)
            14 -> mapper.invoke(value)
            17 -> mapper.invoke(value)
            27 -> mapper.invoke(value)
            26 -> mapper.invoke(value)
            28 -> mapper.invoke(value)
            else -> mapper.invoke(value)
        }
    }

    override fun apply(value: Any): Any? {
        // As in accept, the mode never changes the outcome, and the function's result is returned
        // as it is.
        return when (mode) {
            23 -> mapper.invoke(value)
            22 -> mapper.invoke(value)
            1 -> mapper.invoke(value)
            2 -> mapper.invoke(value)
            else -> mapper.invoke(value)
        }
    }

    override fun test(value: Any): Boolean {
        // The function must return a Boolean here; a null or any other result makes the cast
        // throw.
        return mapper.invoke(value) as Boolean
    }
}
