/*
 * Exposes a frame's caller frame, so frames link into a chain.
 */
package app.coroutine.debug;

public interface CallerFrame {

    public CallerFrame getCallerFrame();
}
