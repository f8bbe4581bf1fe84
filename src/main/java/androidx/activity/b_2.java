package androidx.activity;

/**
 * Runnable whose action depends on kind: 0 calls invalidateMenu on the activity, and any other value
 * finishes the activity as the back fallback.
 */
public final class b_2 implements Runnable {
    // selects which action run() performs
    public final int kind;
    public final ComponentActivity activity;

    public b_2(ComponentActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        ComponentActivity componentActivity = this.activity;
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
