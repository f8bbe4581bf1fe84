package scheduling

import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit

/** One item (0) after [delay] on [scheduler]: the exposure and refresh timers. */
object DelayedSingle {
    @JvmStatic
    fun timer(delay: Long, unit: TimeUnit, scheduler: Scheduler): Observable<Long> =
        Observable.timer(delay, unit, scheduler)
}
