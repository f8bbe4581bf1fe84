/*
 * Base scheduler in which each scheduling call creates a fresh SchedulerWorker from createWorker,
 * wraps the task together with that worker, and returns the wrapper as the handle for cancelling
 * it. The static now gives the clock the package schedules by.
 */
package scheduling;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.TimeUnit;

/**
 * 定时任务调度器，通过{@link SchedulerWorker}来实现任务的调度功能
 */

public abstract class Scheduler {

    /**
     * Both settings are read once from system properties when the class loads; the drift tolerance
     * defaults to 15 minutes, held in nanoseconds.
     */
    public static final boolean       useNanoTime       = Boolean.getBoolean("rx2.scheduler.use-nanotime");
    public static final long            driftToleranceNanos = TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15L));

    /*
        返回当前时间：默认用系统毫秒时间，设置 rx2.scheduler.use-nanotime 时用 System.nanoTime()
     */
    public static long now(TimeUnit unit) {
        if (!useNanoTime) {// 现在毫秒
            // TimeUnit.convert truncates, so 1500 ms asked for in seconds yields 1.
            return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }
        return unit.convert(System.nanoTime(), TimeUnit.NANOSECONDS);
    }


    public io.reactivex.disposables.Disposable scheduleNow(final Runnable source) {
        // A delay of zero nanoseconds means the task runs as soon as the worker can run it.
        return this.scheduleDelayed(source, 0L, TimeUnit.NANOSECONDS);
    }

    public io.reactivex.disposables.Disposable scheduleDelayed(final Runnable run, long delay, TimeUnit unit) {
        final SchedulerWorker w = createWorker();

        final ScheduledRunnable result = new ScheduledRunnable(run, w);
        w.scheduleDelayed(result /*r包装后*/, delay, unit);

        return result;
    }

    public io.reactivex.disposables.Disposable schedulePeriodically(Runnable run, long initialDelay, long period, TimeUnit unit) {

        final SchedulerWorker w = createWorker();

        final PeriodicRunnable result = new PeriodicRunnable(run, w);

        io.reactivex.disposables.Disposable disposable = w.schedulePeriodically(result, initialDelay, period, unit);

        // A rejected schedule hands back the empty disposable rather than a wrapper.
        if(disposable == EmptyDisposable.INSTANCE){
            return disposable;
        }

        return result;
    }

    public abstract SchedulerWorker createWorker();
}
