/*
 * Adapters that let the merged operators accept a callback in several shapes. Each method first
 * checks the RxJava type and returns it as is, then checks an app.func type, and finally casts to
 * a Kotlin function. The first match wins when an object implements several of these interfaces. A
 * null callback fails every instanceof test and reaches the final cast.
 */
package io.reactivex.internal.functions;

import app.func.IoTask;
import app.func.ValueConsumer;
import app.func.ValueMapper;
import app.func.ValuePredicate;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The merged operators take their callback as a plain object: an RxJava functional type, one of
 * the app.func types or a Kotlin lambda. These turn it into the RxJava type of the role it plays.
 */
public final class CallbackTypes {

    /**
     * Only static adapters are offered, so there are no instances.
     */
    private CallbackTypes() {
    }

    @SuppressWarnings("unchecked")
    public static Function<Object, Object> function(final Object callback) {
        if (callback instanceof Function) {
            return (Function<Object, Object>) callback;
        }
        if (callback instanceof ValueMapper) {
            return ((ValueMapper) callback)::apply;
        }
        // A callback of no listed shape throws ClassCastException here, when the adapter is built.
        return ((Function1<Object, Object>) callback)::invoke;
    }

    @SuppressWarnings("unchecked")
    public static Consumer<Object> consumer(final Object callback) {
        if (callback instanceof Consumer) {
            return (Consumer<Object>) callback;
        }
        if (callback instanceof ValueConsumer) {
            return ((ValueConsumer) callback)::accept;
        }
        // The Kotlin function's return value is dropped, so any Function1 can serve as a consumer.
        return ((Function1<Object, Object>) callback)::invoke;
    }

    @SuppressWarnings("unchecked")
    public static Predicate<Object> predicate(final Object callback) {
        if (callback instanceof Predicate) {
            return (Predicate<Object>) callback;
        }
        if (callback instanceof ValuePredicate) {
            return ((ValuePredicate) callback)::test;
        }
        // Unlike the other fallbacks, the cast runs inside the lambda, so a wrong callback type
        // fails only when a value is tested. The result is unboxed, so a null return throws, and
        // so does a non-Boolean one.
        return value -> (Boolean) ((Function1<Object, Object>) callback).invoke(value);
    }

    public static Action action(final Object callback) {
        if (callback instanceof Action) {
            return (Action) callback;
        }
        // Plain Runnables are accepted after Action, and the Function0 fallback ignores what it
        // returns.
        if (callback instanceof Runnable) {
            return ((Runnable) callback)::run;
        }
        if (callback instanceof IoTask) {
            return ((IoTask) callback)::run;
        }
        return ((Function0<?>) callback)::invoke;
    }
}
