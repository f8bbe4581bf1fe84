/*
 * Adapts a target function object to the ValueConsumer, ValuePredicate and ValueMapper interfaces.
 * In accept, kind picks the type the target is cast to. accept forwards the value and drops the
 * result. apply casts the result to ChapterEventListener for kind 9 and to Int otherwise. test
 * always expects an AdManagerHandler that returns a Boolean. Target and kind must match, since a
 * mismatch throws ClassCastException only when the adapter is called.
 */
package group.mix.ad.manager

import androidx.activity.compose.c_2
import androidx.compose.ui.text.p_2
import audio.AudioEventHandler
import app.audio.SleepTimerAction
import app.dispatch.CallbackWrapper
import app.settings.email.EmailStateObserver
import app.func.ValueConsumer
import app.func.ValueMapper
import app.func.ValuePredicate
import app.repository.ModelMapper
import io.reactivex.CompletableSource as ChapterEventListener

class MixAdCallbackAdapter(val target: Any, val kind: Int) : ValueConsumer<Any>, ValuePredicate<Any>, ValueMapper<Any, Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> (target as AdManagerHandler).invoke(value)
            1 -> (target as AdManagerLambda).invoke(value)
            2 -> (target as AdManagerHandler).invoke(value)
            3 -> (target as AdManagerHandler).invoke(value)
            4 -> (target as AdManagerLambda).invoke(value)
            5 -> (target as AdManagerHandler).invoke(value)
            6 -> (target as AdManagerLambda).invoke(value)
            7 -> (target as AdManagerLambda).invoke(value)
            12 -> (target as SleepTimerAction).invoke(value)
            13 -> (target as SleepTimerAction).invoke(value)
            14 -> (target as p_2).invoke(value)
            15 -> (target as CallbackWrapper).invoke(value)
            16 -> (target as c_2).invoke(value)
            17 -> (target as CallbackWrapper).invoke(value)
            18 -> (target as SleepTimerAction).invoke(value)
            19 -> (target as AudioEventHandler).invoke(value)
            20 -> (target as AudioEventHandler).invoke(value)
            21 -> (target as EmailStateObserver).invoke(value)
            22 -> (target as EmailStateObserver).invoke(value)
            23 -> (target as EmailStateObserver).invoke(value)
            24 -> (target as EmailStateObserver).invoke(value)
            25 -> (target as EmailStateObserver).invoke(value)
            26 -> (target as EmailStateObserver).invoke(value)
            27 -> (target as EmailStateObserver).invoke(value)
            // Kinds 8 to 11 and any kind not listed fall to the else branch and are cast to
            // EmailStateObserver.
            28 -> (target as EmailStateObserver).invoke(value)
            else -> (target as EmailStateObserver).invoke(value)
        }
    }

    override fun apply(value: Any): Any {
        return when (kind) {
            // ChapterEventListener is an alias for RxJava's CompletableSource, so kind 9 maps a
            // value to a completable source.
            9 -> (target as AdManagerHandler).invoke(value) as ChapterEventListener
            else -> (target as ModelMapper).invoke(value) as Int
        }
    }

    override fun test(value: Any): Boolean {
        // Kind is ignored here, so any target other than an AdManagerHandler fails the cast, as
        // does a result that is not a Boolean.
        return (target as AdManagerHandler).invoke(value) as Boolean
    }
}
