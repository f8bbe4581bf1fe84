package scheduling

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The io scheduler, for network, disk and timer work off the main thread. */
object IoScheduler : Scheduler() {
    @JvmField val DEFAULT: Scheduler = this
    val instance: Scheduler get() = this
    val scheduler: Scheduler get() = this
    val timerScheduler: Scheduler get() = this
    val workScheduler: Scheduler get() = this

    override fun createWorker(): Worker = Schedulers.io().createWorker()
}
