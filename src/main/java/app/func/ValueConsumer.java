package app.func;

/**
 * Takes a value and returns nothing.
 */
public interface ValueConsumer {

    void accept(Object value);
}
