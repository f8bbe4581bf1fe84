package io.reactivex.internal.functions;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/** The onError callbacks handed to subscriptions that handle no error themselves. */
public final class c_2 {
    /** Hands the error to RxJavaPlugins. */
    public static final Consumer<Throwable> c = RxJavaPlugins::onError;
    /** The onError of a subscription that gave none: hands the error to RxJavaPlugins as not implemented. */
    public static final Consumer<Throwable> d = error -> RxJavaPlugins.onError(new OnErrorNotImplementedException(error));

    private c_2() {
    }
}
