/*
 * Holds an OnBackPressedDispatcher; g0_2 wraps it to build its EventDispatcher.
 */
package androidx.activity;

public final class f0_2 {
    public final OnBackPressedDispatcher dispatcher;

    public f0_2(OnBackPressedDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
