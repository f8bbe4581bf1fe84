/*
 * Adapts one stored target so it can act as a consumer, a mapper, a predicate or a Single source.
 * In accept, apply and test, caseId picks which type the target is cast to before it is called
 * with the incoming value, while subscribe ignores caseId. target and caseId are set only at
 * construction, so one instance always routes the same way.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import app.callbacks2.TaggedFunction
import app.func.ValueConsumer
import app.func.ValueMapper
import app.func.ValuePredicate
import net.lorrefen.freenovel.app.feedback.submit.ActionDispatcher
import net.lorrefen.freenovel.app.rewards.mission.MissionPredicateMapper
import net.lorrefen.freenovel.app.settings.account.AccountActionHandler
import net.lorrefen.freenovel.app.settings.account.AccountSettingEventHandler
import net.lorrefen.freenovel.app.splash.SplashStepAction
import net.lorrefen.freenovel.view.actiondialog.viewmodel.ActionTypeSixViewModel
import net.lorrefen.freenovel.view.actiondialog.viewmodel.BookshelfFunction
import app.repository.UserActionHandler
import resource.Resource
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * target holds the handler or function to call, and caseId must match the type target really has,
 * because each branch casts it without a check.
 */
class CallbackWrapper(
    val target: Any,
    val caseId: Int
): ValueConsumer<Any?>, ValueMapper<Any, Any?>, ValuePredicate<Any>, SingleOnSubscribe<Any?> {

    /**
     * The target's result is thrown away; cases 2 and 3 also need p1 to be a Resource, and case 21
     * needs it to be a List, before the handler runs.
     */
    override fun accept(p1: Any?) {
        when (caseId) {
            25 -> (target as UserActionHandler).invoke(p1)
            12 -> (target as ActionDispatcher).invoke(p1)
            15 -> (target as MissionPredicateMapper).invoke(p1)
            // Cases 5, 13 and 16 to 19 expect target to be a plain one-argument Kotlin function.
            16 -> (target as (Any?) -> Any?).invoke(p1)
            17 -> (target as (Any?) -> Any?).invoke(p1)
            18 -> (target as (Any?) -> Any?).invoke(p1)
            19 -> (target as (Any?) -> Any?).invoke(p1)
            21 -> (target as BookshelfFunction).invoke(p1 as List<*>)
            13 -> (target as (Any?) -> Any?).invoke(p1)
            2 -> (target as AccountSettingEventHandler).invoke(p1 as Resource<*>)
            3 -> (target as AccountSettingEventHandler).invoke(p1 as Resource<*>)
            0 -> (target as ReaderEventHandler).invoke(p1)
            1 -> (target as ReaderEventHandler).invoke(p1)
            6 -> (target as AccountActionHandler).invoke(p1)
            7 -> (target as AccountActionHandler).invoke(p1)
            8 -> (target as AccountActionHandler).invoke(p1)
            9 -> (target as AccountActionHandler).invoke(p1)
            5 -> (target as (Any?) -> Any?).invoke(p1)
            10 -> (target as SplashStepAction).invoke(p1)
            else -> (target as UserActionHandler).invoke(p1)
        }
    }

    /**
     * Results are cast to the type each caller expects; an unlisted caseId is treated as a
     * UserActionHandler.
     */
    override fun apply(p1: Any): Any? {
        when (caseId) {
            20 -> return (target as BookshelfFunction).invoke(p1 as List<*>)
            26 -> return (target as TaggedFunction).invoke(p1)
            28 -> return (target as TaggedFunction).invoke(p1)
            // Cases 4 and 11 need the mapper's result to be a Resource and case 24 needs it to be
            // a List, while cases 26 and 28 return the TaggedFunction result as it is.
            4 -> return (target as MissionPredicateMapper).invoke(p1) as Resource<*>
            11 -> return (target as MissionPredicateMapper).invoke(p1) as Resource<*>
            24 -> return (target as MissionPredicateMapper).invoke(p1) as List<*>
            else -> return (target as UserActionHandler).invoke(p1)
        }
    }

    override fun test(p1: Any): Boolean {
        when (caseId) {
            // Both branches cast the mapper's result to Boolean, so every caseId gives the same
            // test.
            14 -> return (target as MissionPredicateMapper).invoke(p1) as Boolean
            else -> return (target as MissionPredicateMapper).invoke(p1) as Boolean
        }
    }

    /**
     * Ignores caseId; target must be an ActionTypeSixViewModel, and its detail is handed over
     * once.
     */
    override fun subscribe(callback: SingleEmitter<Any?>) {
        callback.onSuccess(
            (target as ActionTypeSixViewModel).detail
        )
    }
}
