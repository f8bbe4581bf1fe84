/*
 * Callback with no arguments that produces a boolean on demand.
 */
package app.func;

public interface BooleanSupplier {

    boolean getAsBoolean();
}
