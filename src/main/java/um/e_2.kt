package um

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** RxJava's schedulers under the short names the code uses: a for timed work (computation), b for blocking I/O. */
object e_2 {
    @JvmField val a: Scheduler = Schedulers.computation()
    @JvmField val b: Scheduler = Schedulers.io()
}
