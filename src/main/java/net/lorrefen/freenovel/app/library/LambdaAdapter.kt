package net.lorrefen.freenovel.app.library

import net.lorrefen.freenovel.app.bookdetail.ErrorConsumer
import net.lorrefen.freenovel.app.feedback.submit.ActionDispatcher
import net.lorrefen.freenovel.app.main.MainActionMapper
import net.lorrefen.freenovel.app.mine.MineActionHandler
import net.lorrefen.freenovel.app.mine.MineObserver

// Adapts a function to the Rx interfaces, picking the wrapped type by kind
class LambdaAdapter(
    val delegate: Function1<*, *>,
    val kind: Int
) :
        io.reactivex.functions.Consumer<Any?>,
        io.reactivex.functions.Predicate<Any?>,
        io.reactivex.functions.Function<Any?, Any?> {
    /**
     * Consumer dispatch; kind 0 library list, 3 feedback, 5, 6, 7 and 10 mine actions, 12 to 27 mine
     * observer, others payment result.
     */
    override fun accept(p0: Any?) {
        when (kind) {
            0 -> (delegate as LibraryListHandler).invoke(p0)
            3 -> (delegate as ActionDispatcher).invoke(p0)
            5, 6, 7, 10 -> (delegate as MineActionHandler).invoke(p0)
            in 12..27 -> (delegate as MineObserver).invoke(p0)
            else -> (delegate as (Any?) -> Any?).invoke(p0)
        }
    }

    /**
     * The delegate result is cast to Boolean, so a delegate returning anything else throws here.
     */
    override fun test(p0: Any): Boolean {
        return when (kind) {
            1 -> (delegate as ErrorConsumer).invoke(p0)
            8 -> (delegate as MainActionMapper).invoke(p0)
            else -> (delegate as MainActionMapper).invoke(p0)
        } as Boolean
    }

    /**
     * Mapping path; kind 2 uses the main mapper, every other value the mine handler.
     */
    override fun apply(p0: Any): Any? {
        return when (kind) {
            2 -> (delegate as MainActionMapper).invoke(p0)
            4 -> (delegate as MineActionHandler).invoke(p0)
            else -> (delegate as MineActionHandler).invoke(p0)
        }
    }
}
