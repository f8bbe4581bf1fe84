/*
 * Lifecycle observer whose behaviour is chosen by a. Kind 0 cancels pending input events on the
 * activity's decor view when ON_STOP arrives. Every other kind passes each event on to
 * ComponentActivity.h.
 */
package androidx.activity;

import android.view.View;
import android.view.Window;

import androidx.lifecycle.Lifecycle$Event;

public final class f_2 implements androidx.lifecycle.LifecycleEventObserver {
    // selects which handler onStateChanged() runs
    public final int a;
    public final ComponentActivity b;

    public f_2(ComponentActivity componentActivity, int i) {
        this.a = i;
        this.b = componentActivity;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(androidx.lifecycle.LifecycleOwner lifecycleOwner, Lifecycle$Event event) {
        int i = this.a;
        ComponentActivity componentActivity = this.b;
        switch (i) {
            case 0:
                int i2 = ComponentActivity.a_5;
                // Kind 0 reacts to ON_STOP only; every other event returns without doing anything.
                if (event == Lifecycle$Event.ON_STOP) {
                    Window window = componentActivity.getWindow();
                    if (window != null) {
                        // peekDecorView returns null rather than creating a decor view that does
                        // not exist yet, so with no window or no decor view nothing is cancelled.
                        View peekDecorView = window.peekDecorView();
                        if (peekDecorView != null) {
                            peekDecorView.cancelPendingInputEvents();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                ComponentActivity.h(componentActivity, lifecycleOwner, event);
                return;
        }
    }
}
