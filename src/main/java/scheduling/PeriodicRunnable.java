/*
 * Wraps a Runnable for repeated runs on a SchedulerWorker it owns; the volatile flag set by
 * dispose makes every later run skip the task.
 */
package scheduling;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.util.ExceptionHelper;

/** A periodic task on its own worker: a failure or dispose stops it and disposes the worker. */
final class PeriodicRunnable implements Runnable, Disposable {
    final Runnable run;
    final SchedulerWorker worker;
    volatile boolean disposed;

    PeriodicRunnable(Runnable run, SchedulerWorker worker) {
        this.run = run;
        this.worker = worker;
    }

    @Override
    public void run() {
        if (!disposed) {
            try {
                run.run();
            } catch (Throwable ex) {
                // Fatal errors escape here before the worker is disposed; any other failure
                // disposes the worker, then is rethrown, a checked one wrapped in a
                // RuntimeException.
                Exceptions.throwIfFatal(ex);
                worker.dispose();
                throw ExceptionHelper.wrapOrThrow(ex);
            }
        }
    }

    @Override
    public void dispose() {
        disposed = true;
        worker.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
