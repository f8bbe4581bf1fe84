/*
 * Wraps one Kotlin function so that it can be passed wherever a ValueConsumer, ValueMapper or
 * ValuePredicate is expected. accept drops the function's result, apply returns it unchanged and
 * test casts it to Boolean. The type code picks a branch in each method, but every branch makes
 * the same call, so the three methods differ only in what they do with the result.
 */
package net.lorrefen.freenovel.app.bookdetail

import app.func.ValueConsumer
import app.func.ValueMapper
import app.func.ValuePredicate

/**
 * The delegate receives the raw value; the type is stored only for the when blocks below, where no
 * code changes the outcome.
 */
class BookDetailCallbackAdapter(
    private val delegate:Function1<Any?, Any?>,
    private val type:Int,
) : ValueConsumer<Any?> , ValueMapper<Any?, Any?>, ValuePredicate<Any?> {

    /**
     * Every listed code, every gap such as 4, 8 or 9, and the else branch all invoke the delegate
     * once with t and discard its return value.
     */
    override fun accept(t: Any?) {
        when (type) {
            0 -> {
                delegate.invoke(t)
            }
            1 -> {
                delegate.invoke(t)

            }

            2 -> {
                delegate.invoke(t)

            }

            3 -> {
                delegate.invoke(t)

            }

            5-> {
                delegate.invoke(t)
            }



            6-> {
                delegate.invoke(t)
            }
            7 -> {
                delegate.invoke(t)
            }



            10 -> {
                delegate.invoke(t)
            }

            11 -> {
                delegate.invoke(t)

            }
            12 -> {
                delegate.invoke(t)

            }
            13-> {
                delegate.invoke(t)
            }
            14-> {
                delegate.invoke(t)
            }
            15 -> {
                delegate.invoke(t)
            }

            16 -> {
                delegate.invoke(t)
            }
            17-> {
                delegate.invoke(t)
            }

            18 -> {
                delegate.invoke(t)
            }

            19-> {
                delegate.invoke(t)
            }
            20 -> {
                delegate.invoke(t)
            }
            21 -> {
                delegate.invoke(t)
            }

            else -> {
                delegate.invoke(t)
            }
        }
    }

    /**
     * Codes 4, 8, 9 and any other value all return the delegate's result as is, including null.
     */
    override fun apply(t: Any?): Any? {
        when (type) {
            4 -> {
                return delegate.invoke(t)
            }
            8 -> {
                return delegate.invoke(t)
            }

            9 -> {
                return delegate.invoke(t)
            }

            else -> {
                return delegate.invoke(t)
            }
        }
    }

    /**
     * The delegate must return a Boolean for every input; a null or non-Boolean result makes the
     * cast throw instead of returning false.
     */
    override fun test(t: Any?): Boolean {
        when (type) {

            25 -> {
                return delegate.invoke(t) as Boolean
            }

            else -> {
                return delegate.invoke(t) as Boolean
            }
        }
    }


}
