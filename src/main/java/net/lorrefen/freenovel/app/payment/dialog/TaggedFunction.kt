/*
 * Adapts one target object to RxJava's function, consumer and predicate roles. useTag picks the
 * type the target is cast to and the type the result is cast to. apply and accept read the same
 * tag differently: tag 9 reaches a PurchaseActionHandler in apply but falls to the RankingFunction
 * default in accept. So each instance works only through the interface whose branch matches its
 * tag. A wrong pairing of tag and target shows up as a ClassCastException when the callback runs.
 */
package net.lorrefen.freenovel.app.payment.dialog

import repository.ErrorParser
import net.lorrefen.freenovel.app.feedback.submit.ActionDispatcher
import net.lorrefen.freenovel.app.main.MainActionMapper
import net.lorrefen.freenovel.app.profile.ProfileActionFunction
import net.lorrefen.freenovel.app.profile.ProfileFragment
import net.lorrefen.freenovel.app.profile.ProfileUiUpdater
import net.lorrefen.freenovel.app.ranking.RankingFragment
import net.lorrefen.freenovel.app.ranking.RankingFragment2
import net.lorrefen.freenovel.app.ranking.RankingFunction
import net.lorrefen.freenovel.app.ranking.RankingStateHandler
import net.lorrefen.freenovel.app.ranking.RankingViewModel
import app.func.ValueConsumer
import app.func.ValueMapper
import app.func.ValuePredicate
import state.ErrorState
import state.Resource

/**
 * Forwards Rx callbacks to the wrapped [target], picking the cast and result type by [useTag].
 */
class TaggedFunction(
    val target: Any,
    val useTag: Int,
) : ValueMapper<Any, Any>,
    ValueConsumer<Any>,
    ValuePredicate<Any> {
    /**
     * Each branch casts the target and then the returned value, so an unexpected return type
     * throws ClassCastException, which RxJava passes downstream as an error. Tags 1, 5 and 7
     * behave alike, as do 6 and 8 (a plain Kotlin function) and 13 and 16. Any tag not listed, for
     * example 0, 3 or 4, lands in the default branch.
     */
    override fun apply(result: Any): Any =
        when (useTag) {
            1 -> {
                val handler = target as PurchaseActionHandler
                handler.invoke(result) as List<*>
            }

            2 -> {
                val mapper = target as MainActionMapper
                mapper.invoke(result) as Resource<*>
            }

            5 -> {
                val handler = target as PurchaseActionHandler
                handler.invoke(result) as List<*>
            }

            6 -> {
                val function = target as (Any) -> Any
                function.invoke(result) as List<*>
            }

            7 -> {
                val handler = target as PurchaseActionHandler
                handler.invoke(result) as List<*>
            }

            8 -> {
                val function = target as (Any) -> Any
                function.invoke(result) as List<*>
            }

            // Unlike the other PurchaseActionHandler tags, tag 9 expects a SingleSource result (the verify call, for flatMapSingle), not a
            // List.
            9 -> {
                val handler = target as PurchaseActionHandler
                handler.invoke(result) as io.reactivex.SingleSource<*>
            }

            13 -> {
                val function = target as ProfileActionFunction
                function.invoke(result) as io.reactivex.CompletableSource
            }

            16 -> {
                val function = target as ProfileActionFunction
                function.invoke(result) as io.reactivex.CompletableSource
            }

            19 -> {
                val updater = target as ProfileUiUpdater
                val ProfileFragment_DEFAULT_INDEX: Int = ProfileFragment.DEFAULT_INDEX
                updater.invoke(result) as String
            }

            28 -> {
                val mapper = target as RankingFunction
                mapper.invoke(result) as Resource<*>
            }

            else -> {
                // In the default branch the target must be a RankingViewModel and the value a
                // Throwable. The page is stepped back only when it is above 1: a failure on page 3
                // leaves page 2, while page 1 stays 1.
                val viewModel = target as RankingViewModel
                val throwable = result as Throwable
                if (viewModel.page > 1) {
                    viewModel.page--
                }

                // The code comes from ErrorHandler's resolved error and the text from ErrorParser.
                // Both go into an ErrorState Resource, which is returned as an ordinary mapped
                // value rather than thrown.
                val code = app.dispatch.ErrorHandler.toResolvedError(throwable).code
                val desc = ErrorParser.desc("desc", throwable)
                Resource<Any>(
                    ErrorState(code, desc),
                )
            }
        }

    /**
     * Tags 0, 3 and 4 all feed a PaymentResultConsumer, and they are the tags startPayment uses
     * for its result stages. Tag 10 feeds a PurchaseActionHandler. Any tag not listed, including
     * 1, 2, 5 and 9, treats the target as a RankingFunction.
     */
    override fun accept(result: Any) {
        when (useTag) {
            0 -> (target as PaymentResultConsumer).invoke(result)
            3 -> (target as PaymentResultConsumer).invoke(result)
            4 -> (target as PaymentResultConsumer).invoke(result)
            10 -> (target as PurchaseActionHandler).invoke(result)
            11 -> (target as ProfileActionFunction).invoke(result)
            12 -> (target as ProfileActionFunction).invoke(result)
            14 -> (target as ProfileActionFunction).invoke(result)
            15 -> (target as ProfileActionFunction).invoke(result)
            17 -> {
                val updater = target as ProfileUiUpdater
                val ProfileFragment_DEFAULT_INDEX: Int = ProfileFragment.DEFAULT_INDEX
                updater.invoke(result)
            }

            18 -> {
                val mapper = target as MainActionMapper
                val ProfileFragment_DEFAULT_INDEX: Int = ProfileFragment.DEFAULT_INDEX
                mapper.invoke(result)
            }

            20 -> {
                val updater = target as ProfileUiUpdater
                val ProfileFragment_DEFAULT_INDEX: Int = ProfileFragment.DEFAULT_INDEX
                updater.invoke(result)
            }

            22 -> {
                val updater = target as ProfileUiUpdater
                val ProfileFragment_DEFAULT_INDEX: Int = ProfileFragment.DEFAULT_INDEX
                updater.invoke(result)
            }

            23 -> {
                val updater = target as ProfileUiUpdater
                val ProfileFragment_DEFAULT_INDEX: Int = ProfileFragment.DEFAULT_INDEX
                updater.invoke(result)
            }

            24 -> {
                val handler = target as RankingStateHandler
                val RankingFragment_DEFAULT_ID: Int = RankingFragment.DEFAULT_ID
                handler.invoke(result)
            }

            25 -> {
                val handler = target as RankingStateHandler
                val RankingFragment_DEFAULT_ID: Int = RankingFragment.DEFAULT_ID
                handler.invoke(result)
            }

            26 -> {
                val dispatcher = target as ActionDispatcher
                val RankingFragment2_DEFAULT_POSITION: Int = RankingFragment2.defaultType
                dispatcher.invoke(result)
            }

            else -> (target as RankingFunction).invoke(result)
        }
    }

    /**
     * Ignores useTag. The target must be a MainActionMapper that returns a Boolean, or a cast
     * throws.
     */
    override fun test(result: Any): Boolean {
        val mapper = target as MainActionMapper
        val ProfileFragment_DEFAULT_INDEX: Int = ProfileFragment.DEFAULT_INDEX
        return mapper.invoke(result) as Boolean
    }
}
