/*
 * Worker base class: subclasses supply delayed scheduling, and periodic runs are built on top of
 * it by handing a PeriodicTask the start times, the period and a chain of disposables.
 */
package scheduling;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.disposables.SequentialDisposable;

import java.util.concurrent.TimeUnit;

public abstract class SchedulerWorker implements io.reactivex.disposables.Disposable
{
    // Methods -----------------------------------------------------------------

    public io.reactivex.disposables.Disposable scheduleNow(final Runnable source) {
        return this.scheduleDelayed(source, 0L, TimeUnit.NANOSECONDS);
    }

    public abstract io.reactivex.disposables.Disposable scheduleDelayed(final Runnable source, final long delay, final TimeUnit unit);


    public final io.reactivex.disposables.Disposable schedulePeriodically(
            final Runnable source, final long initialDelay, final long period, final TimeUnit unit) {
        SequentialDisposable timer = new SequentialDisposable();
        // inner starts out holding timer, so disposing the returned handle also disposes the first
        // scheduled run once timer holds it.
        SequentialDisposable inner = new SequentialDisposable(timer);
        long periodInNanoSeconds = unit.toNanos(period);
        final long firstNowNanoSeconds = Scheduler.now(TimeUnit.NANOSECONDS);
        // Example: an initialDelay of 2 s, a period of 500 ms and a current time of N ns give a
        // first start of N + 2,000,000,000 and a period of 500,000,000 ns.
        final long firstStartNanoSeconds = firstNowNanoSeconds + unit.toNanos(initialDelay);
        io.reactivex.disposables.Disposable d = scheduleDelayed(new PeriodicTask(this, firstStartNanoSeconds, source, firstNowNanoSeconds, inner, periodInNanoSeconds), initialDelay, unit);

        // A rejected first schedule returns the empty disposable unchanged and never fills timer.
        if (d == EmptyDisposable.INSTANCE) {
            return d;
        }

        timer.replace(d);

        return inner;
    }


}
