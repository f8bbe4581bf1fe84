package app.func;

/**
 * Tests a condition on one value.
 */
public interface ValuePredicate {

    boolean test(Object value);
}
