/*
 * Generic one-argument test that decides true or false for a T value.
 */
package app.func;

public interface ValuePredicate<T> {

    boolean test(T value);
}
