/*
 * One callback object serves several stream steps. Kind picks whether target acts as an
 * ExchangeEventRelay or a CoinsListTransformer, and the filter always defers to an ErrorConsumer.
 */
package net.lorrefen.freenovel.app.exchange

import app.func.ValueConsumer
import app.func.ValueMapper
import app.func.ValuePredicate
import net.lorrefen.freenovel.app.bookdetail.ErrorConsumer
import net.lorrefen.freenovel.app.exchange.coins.CoinsListTransformer

// The exchange and coins log streams' callbacks (CommentDialogCallbackAdapter kinds 18-22, 24, 25), picked by kind.
class ExchangeCallbackAdapter(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : ValueConsumer<Any>,
	ValueMapper<Any, Any>,
	ValuePredicate<Any> {

	/**
	 * Kinds not listed here are ignored.
	 */
	override fun accept(p1: Any?) {
        when(kind) {
			20 -> (target as ExchangeEventRelay).invoke(p1)
			21 -> (target as ExchangeEventRelay).invoke(p1)
			22 -> (target as ExchangeEventRelay).invoke(p1)
			25 -> (target as CoinsListTransformer).invoke(p1 as Any)
		}
    }

	override fun apply(p0: Any?): Any? = when(kind) {
        19 -> (target as ExchangeEventRelay).invoke(p0)
        else -> (target as CoinsListTransformer).invoke(p0 as Any)
    }

     /**
      * The consumer's result is cast to Boolean, so only kinds that return a Boolean fit; for
      * example, kind 8 passes only true.
      */
     override fun test(p0: Any?): Boolean = (target as ErrorConsumer).invoke(p0) as Boolean
}
