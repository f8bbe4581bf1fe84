/*
 * Untyped two-argument test returning true or false for a pair of objects.
 */
package app.func;

public interface PairPredicate {

    boolean test(Object first, Object second);

}
