/*
 * Measures reading time in timer runs. Each run turns the time since the fragment's readStartTime
 * into whole seconds, hands that count to ReadingTimeRecorder, and restarts the measurement from
 * now.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import io.reactivex.schedulers.Schedulers
import java.util.TimerTask

/**
 * Background timer tasks for ReaderFragmentNew.
 */
class ReaderBackgroundTask {

    /** Records the reading time elapsed since the previous run. */
    class ReadingTimeRunnable(startTime: Long, private val fragment: ReaderFragmentNew) : TimerTask() {
        override fun run() {
            val now = System.currentTimeMillis()
            // Integer division truncates to whole seconds, so 65,400 ms gives 65.
            val elapsed = ((now - fragment.readStartTime) / 1000L).toInt()
            fragment.readStartTime = System.currentTimeMillis()
            val repository = fragment.readingTimeRepositoryLazy.value as app.reader.ReadingTimeViewModel
            io.reactivex.internal.operators.completable.d_2(app.reader.ReadingTimeRecorder(repository, elapsed, true), 1).g(Schedulers.io()).e()
        }
    }
}
