/*
 * Generic two-argument function combining an A and a B into an R.
 */
package app.func;

public interface Combiner<A, B, R> {

    R apply(A first, B second);
}
