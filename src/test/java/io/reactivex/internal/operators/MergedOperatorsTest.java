package io.reactivex.internal.operators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.func.ValueMapper;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.operators.flowable.i0_2;
import io.reactivex.internal.operators.flowable.j0_2;
import io.reactivex.internal.operators.single.b_2;
import io.reactivex.internal.operators.single.e_2;
import io.reactivex.internal.operators.single.f_2;
import io.reactivex.internal.operators.single.k;
import io.reactivex.subjects.c_2;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import org.junit.Test;

/** The int kind of each merged operator picks its behaviour. */
public class MergedOperatorsTest {
    private static final IllegalStateException FAILURE = new IllegalStateException("boom");

    @Test
    public void singleF2KindIsFlatMapResumeOrMap() {
        ValueMapper twice = value -> (Integer) value * 2;
        assertEquals(8, new f_2(Single.just(4), twice, 2).blockingGet());
        assertEquals("4!", new f_2(Single.just(4), (Function<Object, Object>) v -> Single.just(v + "!"), 0).blockingGet());
        assertEquals("recovered boom", new f_2(Single.error(FAILURE),
                (Function<Object, Object>) e -> Single.just("recovered " + ((Throwable) e).getMessage()), 1).blockingGet());
        new f_2(Single.error(FAILURE), twice, 2).test().assertError(FAILURE);
    }

    @Test
    public void singleE2KindZeroSeesErrorsKindOneSeesValues() {
        List<Object> seen = new ArrayList<>();
        Consumer<Object> record = seen::add;
        new e_2(Single.just("v"), record, 1).test().assertValue("v");
        new e_2(Single.just("w"), record, 0).test().assertValue("w");
        new e_2(Single.error(FAILURE), record, 0).test().assertError(FAILURE);
        new e_2(Single.error(FAILURE), record, 1).test().assertError(FAILURE);
        assertEquals(java.util.Arrays.asList("v", FAILURE), seen);
    }

    @Test
    public void singleKReturnsSupplierResultOrFixedValueOnError() {
        assertEquals("IllegalStateException", new k(Single.error(FAILURE),
                (Function<Object, Object>) e -> e.getClass().getSimpleName(), null).blockingGet());
        assertEquals("fixed", new k(Single.error(FAILURE), null, "fixed").blockingGet());
        assertEquals("ok", new k(Single.just("ok"), null, "fixed").blockingGet());
    }

    @Test
    public void singleB2KindZeroEmitsTheCallableResultKindOneSubscribesToIt() {
        Callable<Object> value = () -> "plain";
        Callable<Object> deferred = () -> Single.just("deferred");
        assertEquals("plain", new b_2(value, 0).blockingGet());
        assertEquals("deferred", new b_2(deferred, 1).blockingGet());
    }

    @Test
    public void observableJKindZeroPeeksKindOneFilters() {
        List<Object> seen = new ArrayList<>();
        Consumer<Object> record = seen::add;
        new io.reactivex.internal.operators.observable.j(Observable.just(1, 2, 3), record, 0).test().assertValues(1, 2, 3);
        assertEquals(java.util.Arrays.asList(1, 2, 3), seen);
        Predicate<Object> odd = v -> (Integer) v % 2 == 1;
        new io.reactivex.internal.operators.observable.j(Observable.just(1, 2, 3), odd, 1).test().assertValues(1, 3);
    }

    @Test
    public void observableN2KindOneFlatMapsSinglesKindTwoMaps() {
        Function<Object, Object> toSingle = v -> Single.just(v + "s");
        new io.reactivex.internal.operators.observable.n_2(Observable.just("a", "b"), toSingle, 1).test().assertValues("as", "bs");
        Function<Object, Object> length = v -> ((String) v).length();
        new io.reactivex.internal.operators.observable.n_2(Observable.just("a", "bb"), length, 2).test().assertValues(1, 2);
    }

    @Test
    public void completableD2RunsActionIgnoresSingleValueOrSwallowsError() {
        List<Object> ran = new ArrayList<>();
        Runnable action = () -> ran.add("ran");
        assertNull(new io.reactivex.internal.operators.completable.d_2(action, 1).c());
        assertEquals(1, ran.size());
        assertNull(new io.reactivex.internal.operators.completable.d_2(Single.just("x"), 2).c());
        assertEquals(FAILURE, new io.reactivex.internal.operators.completable.d_2(Single.error(FAILURE), 2).c());
        assertNull(new io.reactivex.internal.operators.completable.d_2(Completable.error(FAILURE), 3).c());
    }

    @Test
    public void completableA2KindTwoResumesWithTheFunctionsCompletable() {
        List<Object> errors = new ArrayList<>();
        Function<Object, Object> resume = e -> {
            errors.add(e);
            return Completable.complete();
        };
        new io.reactivex.internal.operators.completable.a_2(Completable.error(FAILURE), resume, 2).test().assertComplete();
        assertEquals(java.util.Collections.singletonList(FAILURE), errors);
    }

    @Test
    public void flowableKindsPickOnErrorReturnMapFilterOrStartWith() {
        Function<Object, Object> describe = e -> "error";
        new j0_2(Flowable.error(FAILURE), describe, 0).test().assertValue("error");
        Function<Object, Object> plusOne = v -> (Integer) v + 1;
        new j0_2(Flowable.just(1), plusOne, 1).test().assertValue(2);
        Predicate<Object> positive = v -> (Integer) v > 0;
        new i0_2(Flowable.just(-1, 5), positive, 1).test().assertValues(5);
        new i0_2(Flowable.just(5), Flowable.just(0), 2).test().assertValues(0, 5);
    }

    @Test
    public void maybeG2KindOneMapsKindTwoPeeks() {
        Function<Object, Object> upper = v -> ((String) v).toUpperCase();
        new io.reactivex.internal.operators.maybe.g_2(Maybe.just("a"), upper, 1).test().assertValue("A");
        List<Object> seen = new ArrayList<>();
        Consumer<Object> record = seen::add;
        new io.reactivex.internal.operators.maybe.g_2(Maybe.just("a"), record, 2).test().assertValue("a");
        assertEquals(java.util.Collections.singletonList("a"), seen);
    }

    @Test
    public void behaviorSubjectReplaysLatestPublishSubjectDoesNot() {
        c_2<String> behavior = new c_2<>();
        behavior.onNext("first");
        behavior.onNext("latest");
        behavior.test().assertValue("latest");
        assertEquals("latest", behavior.i());
        io.reactivex.subjects.f_2<String> publish = new io.reactivex.subjects.f_2<>();
        publish.onNext("missed");
        io.reactivex.observers.TestObserver<String> observer = publish.test();
        publish.onNext("seen");
        observer.assertValue("seen");
        assertTrue(publish.hasObservers());
    }
}
