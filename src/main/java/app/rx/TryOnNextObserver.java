/*
 * Extends h_2 with tryOnNext, which takes one value and returns a boolean.
 */
package app.rx;

import scheduling.h_2;

public interface TryOnNextObserver extends h_2 {

    boolean tryOnNext(Object value);
}
