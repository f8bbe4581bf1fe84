package scheduling;

import io.reactivex.internal.disposables.SequentialDisposable;

import java.util.concurrent.TimeUnit;

/**
 * One run of a periodic task that schedules the next run on the same worker. Runs are timed from
 * the first start; a clock jump beyond the drift tolerance restarts the timing from now.
 */
final class PeriodicTask implements Runnable {
    final SchedulerWorker worker;
    final Runnable run;
    final SequentialDisposable sd;
    final long periodInNanoseconds;
    long count;
    long lastNowNanoseconds;
    long startInNanoseconds;

    PeriodicTask(SchedulerWorker worker, long firstStartInNanoseconds, Runnable run, long firstNowNanoseconds,
                 SequentialDisposable sd, long periodInNanoseconds) {
        this.worker = worker;
        this.run = run;
        this.sd = sd;
        this.periodInNanoseconds = periodInNanoseconds;
        this.lastNowNanoseconds = firstNowNanoseconds;
        this.startInNanoseconds = firstStartInNanoseconds;
    }

    @Override
    public void run() {
        run.run();
        if (!sd.isDisposed()) {
            long nextTick;
            long nowNanoseconds = Scheduler.now(TimeUnit.NANOSECONDS);
            if (nowNanoseconds + Scheduler.driftToleranceNanos < lastNowNanoseconds
                    || nowNanoseconds >= lastNowNanoseconds + periodInNanoseconds + Scheduler.driftToleranceNanos) {
                nextTick = nowNanoseconds + periodInNanoseconds;
                startInNanoseconds = nextTick - (periodInNanoseconds * (++count));
            } else {
                nextTick = startInNanoseconds + (++count * periodInNanoseconds);
            }
            lastNowNanoseconds = nowNanoseconds;
            long delay = nextTick - nowNanoseconds;
            sd.replace(worker.scheduleDelayed(this, delay, TimeUnit.NANOSECONDS));
        }
    }
}
