package net.lorrefen.freenovel.app.reader.new_refactor

import app.model.BookExtension
import net.lorrefen.freenovel.app.main.MainActionMapper
import resource.Resource

/**
 * Adapts a function to a consumer, mapper or predicate; [kind] selects the delegate's type.
 */
class ActionAdapter(
    @JvmField val delegate: (Any?) -> Any?,
    @JvmField val kind: Int,
) : app.func.ValuePredicate<Any?>, app.func.ValueMapper<Any?, Any?>, app.func.ValueConsumer<Any?> {

    /**
     * Consumer use: kinds 26 and 23 call a ReaderDataConsumer, 28 its delegate as given, all others
     * a ReaderEventHandler.
     */
    override fun accept(p0: Any?) {
        when (kind) {
            26, 23 -> (delegate as ReaderDataConsumer).invoke(p0)
            28 -> delegate.invoke(p0)
            else -> (delegate as ReaderEventHandler).invoke(p0)
        }
    }

    /**
     * The delegate's result is cast to the type each kind expects, so a wrong pairing fails with
     * ClassCastException.
     */
    override fun apply(p0: Any?): Any? {
        return when (kind) {
            17, 8, 1 -> (delegate as ReaderEventHandler).invoke(p0)
            11, 4 -> (delegate as ReaderEventHandler).invoke(p0)
            10 -> (delegate as MainActionMapper).invoke(p0) as BookExtension
            25 -> (delegate as MainActionMapper).invoke(p0) as Resource<*>
            else -> (delegate as androidx.compose.ui.text.p_2).invoke(p0)
        }
    }

    /**
     * Predicate use: kinds 16 and 0 call a MainActionMapper and any other kind the filter type.
     */
    override fun test(p0: Any?): Boolean {
        return when (kind) {
            16, 0 -> (delegate as MainActionMapper).invoke(p0) as Boolean
            else -> delegate.invoke(p0) as Boolean
        }
    }
}
