/*
 * Lifecycle observer that does no handling of its own: it passes every state change, together with
 * its held dispatcher and activity, to ComponentActivity.b.
 */
package androidx.activity;

import androidx.lifecycle.Lifecycle$Event;

public final class e_2 implements androidx.lifecycle.LifecycleEventObserver {
    public final OnBackPressedDispatcher a;
    public final ComponentActivity b;

    /**
     * The constructor takes the activity first and the dispatcher second, the reverse of the field
     * order.
     */
    public e_2(ComponentActivity activity, OnBackPressedDispatcher dispatcher) {
        this.a = dispatcher;
        this.b = activity;
    }

    @Override
    public final void onStateChanged(androidx.lifecycle.LifecycleOwner lifecycleOwner, Lifecycle$Event event) {
        ComponentActivity.b(a, b, lifecycleOwner, event);
    }
}
