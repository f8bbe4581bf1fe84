package androidx.activity;

/**
 * Runnable whose action depends on a: 0 calls invalidateMenu on the activity, and any other value
 * finishes the activity as the back fallback.
 */
public final class b_2 implements Runnable {
    // selects which action run() performs
    public final int a;
    public final ComponentActivity b;

    public b_2(ComponentActivity activity, int i) {
        this.a = i;
        this.b = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.a;
        ComponentActivity componentActivity = this.b;
        switch (i) {
            case 0:
                componentActivity.invalidateMenu();
                return;
            default:
                // The back fallback: what Activity.onBackPressed does when no callback takes the
                // back press (ComponentActivity keeps its own call to it private).
                componentActivity.finishAfterTransition();
                return;
        }
    }
}
