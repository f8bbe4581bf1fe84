/*
 * Routes each call from four callback interfaces to one stored target object, so a single class
 * can stand in for many different listeners. The kind fixed at construction picks the cast and the
 * handler for accept, apply and test, and the argument is passed through unchanged. onRefresh
 * ignores kind and always treats target as an ExchangeFragment. A target that does not match its
 * kind fails with a ClassCastException only when the callback fires, not at construction.
 */
package net.lorrefen.freenovel.app.comment.dialog

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.func.ValueConsumer
import app.func.ValueMapper
import app.func.ValuePredicate
import net.lorrefen.freenovel.app.bookdetail.ErrorConsumer
import net.lorrefen.freenovel.app.exchange.ExchangeConsumer
import net.lorrefen.freenovel.app.exchange.ExchangeFragment
import net.lorrefen.freenovel.app.exchange.ExchangeEventRelay
import net.lorrefen.freenovel.app.exchange.coins.CoinsLogFragment
import net.lorrefen.freenovel.app.exchange.coins.CoinsListTransformer
import net.lorrefen.freenovel.app.exchange.points.PointsLogFragment
import net.lorrefen.freenovel.app.exchange.points.PointsLogMapper
import net.lorrefen.freenovel.app.featured.FeaturedEventHandler
import net.lorrefen.freenovel.app.featured.FeaturedFragment
import paging.LoadStateHandler

// Forwards each callback to the handler picked by kind.
class CommentDialogCallbackAdapter(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : ValueConsumer<Any>,
	ValueMapper<Any, Any>,
	ValuePredicate<Any>,
	SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Kinds 0–6 go to CommentListEventHandler, 7, 8, 11 and 12 to PostCommentEventHandler, 14–16
	 * to ExchangeConsumer, 20–22 to ExchangeEventRelay, 23 and 26 to LoadStateHandler, 25 to
	 * CoinsListTransformer and 28 to PointsLogMapper. Every other value, including 9, 10, 13, 19
	 * and 24, reaches the FeaturedEventHandler branch, and each invoke result is discarded.
	 */
	override fun accept(p1: Any?) {
        when(kind) {
            0 -> (target as CommentListEventHandler).invoke(p1)
            1 -> (target as CommentListEventHandler).invoke(p1)
            2 -> (target as CommentListEventHandler).invoke(p1)
            3 -> (target as CommentListEventHandler).invoke(p1)
            4 -> (target as CommentListEventHandler).invoke(p1)
            5 -> (target as CommentListEventHandler).invoke(p1)
            6 -> (target as CommentListEventHandler).invoke(p1)
	        7 -> PostCommentDialogFragment.SPAM_PATTERN
			    .let{(target as PostCommentEventHandler).invoke(p1)}
	        8 -> PostCommentDialogFragment.SPAM_PATTERN
			    .let{(target as PostCommentEventHandler).invoke(p1)}
	        11 -> PostCommentDialogFragment.SPAM_PATTERN
			    .let{(target as PostCommentEventHandler).invoke(p1)}
	        12 -> PostCommentDialogFragment.SPAM_PATTERN
			    .let{(target as PostCommentEventHandler).invoke(p1)}
	        14 -> ExchangeFragment.INITIAL_INDEX
			    .let{(target as ExchangeConsumer).invoke(p1)}
			15 -> ExchangeFragment.INITIAL_INDEX
				.let{(target as ExchangeConsumer).invoke(p1)}
			16 -> ExchangeFragment.INITIAL_INDEX
	            .let{(target as ExchangeConsumer).invoke(p1)}
			20 -> (target as ExchangeEventRelay).invoke(p1)
			21 -> (target as ExchangeEventRelay).invoke(p1)
			22 -> (target as ExchangeEventRelay).invoke(p1)
            23 -> CoinsLogFragment.INITIAL_PAGE
			    .let{(target as LoadStateHandler).invoke(p1)}
			// The cast to non-null Any throws on a null argument before the transformer is called.
			25 -> (target as CoinsListTransformer).invoke(p1 as Any)
            26 -> PointsLogFragment.INITIAL_PAGE
			    .let{(target as LoadStateHandler).invoke(p1)}
            28 -> (target as PointsLogMapper).invoke(p1)
            else -> FeaturedFragment.REQUEST_DELAY_MS
			    .let{(target as FeaturedEventHandler).invoke(p1)}
		}
    }

	/**
	 * Returns whatever the chosen handler's invoke returns: kind 9 uses PostCommentEventHandler,
	 * 19 uses ExchangeEventRelay, 24 uses CoinsListTransformer, and every other kind uses
	 * PointsLogMapper.
	 */
	override fun apply(p0: Any?): Any? = when(kind) {
        9 -> PostCommentDialogFragment.SPAM_PATTERN
		    .let{(target as PostCommentEventHandler).invoke(p0)}
        19 -> (target as ExchangeEventRelay).invoke(p0)
        24 -> (target as CoinsListTransformer).invoke(p0 as Any)
        else -> (target as PointsLogMapper).invoke(p0)
    }

    /**
     * Calls refresh on the target's viewModel for every kind, so only instances whose target is an
     * ExchangeFragment can serve as the refresh listener.
     */
    override fun onRefresh() {
        ExchangeFragment.INITIAL_INDEX
			.let { (target as ExchangeFragment).viewModel.refresh() }
    }

     /**
      * The handler's result is cast to Boolean, so its invoke must return one. Kind 10 uses
      * PostCommentEventHandler, and kind 13 and every other kind call ErrorConsumer in the same
      * way.
      */
     override fun test(p0: Any?): Boolean = when(kind) {
	     10 -> PostCommentDialogFragment.SPAM_PATTERN
		     .let{(target as PostCommentEventHandler).invoke(p0) as Boolean}
		 13 -> PostCommentDialogFragment.SPAM_PATTERN
		     .let{(target as ErrorConsumer).invoke(p0) as Boolean}
         else -> (target as ErrorConsumer).invoke(p0) as Boolean
    }
}
