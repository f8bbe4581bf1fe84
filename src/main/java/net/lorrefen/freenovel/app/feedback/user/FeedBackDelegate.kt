/*
 * Adapts one Kotlin lambda to RxJava's Consumer, Function and Predicate interfaces, so the same
 * callback can be passed wherever any of the three is expected.
 */
package net.lorrefen.freenovel.app.feedback.user

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class FeedBackDelegate(
    private val target: (Any?) -> Any?,
    private val kind: Int,
) :
    Consumer<Any?>,
    Function<Any, Any?>,
    Predicate<Any> {
    override fun accept(p0: Any?) {
        target.invoke(p0)
    }

    override fun apply(p0: Any): Any? {
        return target.invoke(p0)
    }

    override fun test(p0: Any): Boolean {
        // The cast throws ClassCastException when the lambda returns anything but a Boolean, null
        // included.
        return target.invoke(p0) as Boolean
    }
}
