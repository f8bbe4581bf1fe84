/*
 * Single-method interface for any object that can hand out its n_2 source.
 */
package app.rx;

import scheduling.n_2;

public interface ObservableSupplier {

    n_2 getSource();
}
