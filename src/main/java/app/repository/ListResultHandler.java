/*
 * Callback that takes a Throwable and settles a FlowableEmitter by whether the held list has
 * items. A non-empty list ends the stream normally, while a null or empty list passes the
 * throwable on as the stream's error.
 */
package app.repository;

import functions.Function1;
import io.reactivex.Emitter;
import io.reactivex.FlowableEmitter;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;

public final class ListResultHandler implements Function1 {
    public final int mode;
    public final List items;
    public final FlowableEmitter emitter;

    public ListResultHandler(List items, FlowableEmitter emitter, int mode) {
        this.mode = mode;
        this.items = items;
        this.emitter = emitter;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        Throwable error = (Throwable) obj;
        switch (mode) {
            case 0: {
                Collection items = (Collection) this.items;
                Emitter observer = this.emitter;
                // Mode 0 only completes and never emits the list: [a, b] gives onComplete alone,
                // while [] or null gives onError.
                if (items != null && !items.isEmpty()) {
                    observer.onComplete();
                } else {
                    observer.onError(error);
                }
                return Unit.INSTANCE;
            }
            default: {
                List items = this.items;
                Collection collection = (Collection) items;
                Emitter observer = this.emitter;
                // Every other mode emits the whole list as one item before completing: [a, b]
                // gives onNext([a, b]) and then onComplete.
                if (collection != null && !collection.isEmpty()) {
                    observer.onNext(items);
                    observer.onComplete();
                } else {
                    observer.onError(error);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
