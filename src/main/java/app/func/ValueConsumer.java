package app.func;

/**
 * Takes a value and returns nothing.
 */
public interface ValueConsumer<T> {

    void accept(T value);
}
