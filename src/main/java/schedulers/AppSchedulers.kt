/*
 * Hands out the io scheduler for work and Android's main-thread scheduler for results, under
 * several names; every alias and SchedulerProvider member resolves to one of those two.
 */
package schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import scheduling.IoScheduler

/** The schedulers the app's streams run on: the main thread for results, io for work. */
object AppSchedulers {
    /**
     * BACKGROUND, background and scheduler() all return this same IoScheduler object.
     */
    @JvmField val BACKGROUND: Scheduler = IoScheduler
    val background: Scheduler get() = BACKGROUND
    @JvmStatic fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
    @JvmStatic fun main(): Scheduler = mainThread()
    @JvmStatic fun scheduler(): Scheduler = BACKGROUND
}

typealias MainSchedulers = AppSchedulers
typealias MainThreadSchedulers = AppSchedulers
typealias UiSchedulers = AppSchedulers
typealias IoScheduler = scheduling.IoScheduler

object SchedulerProvider {
    val main: Scheduler get() = AppSchedulers.mainThread()
    val worker: Scheduler get() = IoScheduler
    fun mainThread(): Scheduler = AppSchedulers.mainThread()
    /**
     * provide() gives the main thread, not the io scheduler.
     */
    fun provide(): Scheduler = AppSchedulers.mainThread()
}
