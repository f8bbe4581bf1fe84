/*
 * Generic one-argument function mapping a T value to an R result.
 */
package app.func;

public interface ValueMapper<T, R> {

    R apply(T value);
}
