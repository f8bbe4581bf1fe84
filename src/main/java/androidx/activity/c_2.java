/*
 * Runnable that, when run, adds an e_2 lifecycle observer, built from the held activity and
 * dispatcher, to that activity's lifecycle.
 */
package androidx.activity;

public final class c_2 implements Runnable {
    public final ComponentActivity a;
    public final OnBackPressedDispatcher b;

    public c_2(ComponentActivity activity, OnBackPressedDispatcher dispatcher) {
        this.a = activity;
        this.b = dispatcher;
    }

    @Override
    public final void run() {
        int i = ComponentActivity.a_5;
        ComponentActivity componentActivity = this.a;
        componentActivity.getLifecycle().a(new e_2(componentActivity, b));
    }
}
