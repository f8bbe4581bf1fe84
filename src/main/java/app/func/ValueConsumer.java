/*
 * Typed RxJava Consumer whose accept is redeclared without a checked exception.
 */
package app.func;

import io.reactivex.functions.Consumer;

public interface ValueConsumer<T> extends Consumer<T> {

    void accept(T value);
}
