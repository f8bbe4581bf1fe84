/*
 * Adapts one stored target to several callback interfaces, choosing how to cast the target by
 * kind. Each when with a lone else branch only binds the cast value. A kind paired with a target
 * of another type throws ClassCastException at call time. Results are cast too, so a mapper must
 * return the type its kind expects.
 */
package net.lorrefen.freenovel.app.main

import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

import app.func.PairPredicate
import app.func.ValueConsumer
import app.func.ValueMapper
import app.func.ValuePredicate

import app.model.BookAndExtension

import net.lorrefen.freenovel.app.bookdetail.ErrorConsumer

import resource.Resource

import app.account.ConsentDismissListener

class MainCallback(
    val target: Any,
    val kind: Int,
) : ValueConsumer<Any?>,
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ValueMapper<Any, Any>,
    ValuePredicate<Any>,
    PairPredicate {
    override fun accept(value: Any?) {
        when (kind) {
            // Kinds 0 and 1 go to VersionCheckAction and 12 to a plain function. Every other kind,
            // including the 4–11 listed separately, goes to MainResultConsumer.
            0, 1 -> when (val action = target as VersionCheckAction) {
                else -> action.invoke(value)
            }
            4, 5, 6, 8, 9, 11 -> when (val consumer = target as MainResultConsumer) {
                else -> consumer.invoke(value)
            }
            12 -> when (val callback = target as Function1<Any?, Any?>) {
                else -> callback.invoke(value)
            }
            else -> when (val consumer = target as MainResultConsumer) {
                else -> consumer.invoke(value)
            }
        }
    }

    override fun apply(t: Any): Any = when (kind) {
        // Kind 3 expects the mapper to return a Resource; every other kind expects a
        // BookAndExtension.
        3 -> when (val mapper = target as MainActionMapper) {
            else -> mapper(t) as Resource<*>
        }
        else -> when (val mapper = target as MainActionMapper) {
            else -> mapper(t) as BookAndExtension
        }
    }

    /**
     * The target must be a MainActivity. The consent form appears only if the platform reports
     * that one is required, and its dismissal goes to ConsentDismissListener(1).
     */
    override fun onConsentInfoUpdateSuccess() = when (val activity = target as MainActivity) {
        else -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, ConsentDismissListener(1))
    }

    override fun test(value: Any): Boolean = when (kind) {
        // Kind 7 asks an ErrorConsumer; kind 10 and all other kinds ask the mapper. Each result
        // must be a Boolean.
        7 -> when (val consumer = target as ErrorConsumer) {
            else -> consumer.invoke(value) as Boolean
        }
        10 -> when (val mapper = target as MainActionMapper) {
            else -> mapper(value) as Boolean
        }
        else -> when (val mapper = target as MainActionMapper) {
            else -> mapper(value) as Boolean
        }
    }

    /**
     * The two-argument test ignores kind and always casts the target to b_2.
     */
    override fun test(t1: Any, t2: Any): Boolean = when (val mapper = target as com.moloco.sdk.publisher.b_2) {
        else -> mapper.invoke(t1, t2) as Boolean
    }
}
