package app.func;

/**
 * Merges two values into one result.
 */
public interface Combiner {

    Object apply(Object first, Object second);
}
