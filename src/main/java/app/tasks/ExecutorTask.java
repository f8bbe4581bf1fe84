/*
 * Runnable that hands its stored j to AnalyticsClient.a for kind 0. For kinds 1 and 2 it calls the
 * static j method c or a, and for any other kind it calls b.
 */
package app.tasks;

import com.vungle.ads.internal.AnalyticsClient;
import com.vungle.ads.internal.executor.j;

public final class ExecutorTask implements Runnable {
    public final int kind;
    public final j executor;

    public ExecutorTask(j executor, int kind) {
        this.kind = kind;
        this.executor = executor;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AnalyticsClient.a(this.executor);
                return;
            case 1:
                j.c(this.executor);
                return;
            case 2:
                j.a(this.executor);
                return;
            // Kinds above 2, and negative kinds, all run b.
            default:
                j.b(this.executor);
                return;
        }
    }
}
