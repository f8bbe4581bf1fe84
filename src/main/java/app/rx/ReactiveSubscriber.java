/*
 * Marker interface that joins ItemSource and d_2 into one type, adding no members.
 */
package app.rx;

import app.reactive.d_2;

public interface ReactiveSubscriber extends ItemSource, d_2 {
}
