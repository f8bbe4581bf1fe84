package group.mix.ad.manager;

import app.func.IoTask;

/**
 * 空Runnable，用于 subscribe 成功回调
 */
public final class EmptyRunnable implements IoTask {
    /**
     * Completion callback for a subscription that has nothing to do on success.
     */
    @Override
    public final void run() {
        // No-op
    }
}
