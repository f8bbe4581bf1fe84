package scheduling;

import io.reactivex.disposables.Disposable;

/** A one-off task on its own worker: the worker is disposed once the task has run or is disposed. */
final class ScheduledRunnable implements Runnable, Disposable {
    final Runnable run;
    final SchedulerWorker worker;

    ScheduledRunnable(Runnable run, SchedulerWorker worker) {
        this.run = run;
        this.worker = worker;
    }

    @Override
    public void run() {
        try {
            run.run();
        } finally {
            dispose();
        }
    }

    @Override
    public void dispose() {
        worker.dispose();
    }

    @Override
    public boolean isDisposed() {
        return worker.isDisposed();
    }
}
