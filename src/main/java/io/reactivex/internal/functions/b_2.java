package io.reactivex.internal.functions;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/** Shared callbacks and argument checks of the operators. */
public final class b_2 {
    /** Does nothing. */
    public static final a_2 c = new a_2();
    /** Does nothing; the empty onComplete or onNext. */
    public static final a_2 d = new a_2();
    /** The onError of a subscription that gave none: hands the error to RxJavaPlugins. */
    public static final Consumer<Throwable> e = error -> RxJavaPlugins.onError(new OnErrorNotImplementedException(error));

    private b_2() {
    }

    public static boolean a(Object first, Object second) {
        return ObjectHelper.equals(first, second);
    }

    public static <T> T b(T object, String message) {
        return ObjectHelper.requireNonNull(object, message);
    }

    public static int c(int value, String name) {
        return ObjectHelper.verifyPositive(value, name);
    }
}
