package net.lorrefen.freenovel.app.reader.new_refactor

import java.util.TimerTask

/**
 * Background timer tasks for ReaderFragmentNew.
 */
class ReaderBackgroundTask {

    /** Records the reading time elapsed since the previous run. */
    class ReadingTimeRunnable(startTime: Long, private val fragment: ReaderFragmentNew) : TimerTask() {
        override fun run() {
            val now = System.currentTimeMillis()
            // Seconds since readStartTime, truncated to whole seconds; e.g. 2500 ms gives 2.
            val elapsed = ((now - fragment.readStartTime) / 1000L).toInt()
            // The start time is reset so the next run measures only its own interval.
            fragment.readStartTime = System.currentTimeMillis()
            fragment.audioLazy.value.recordReadingTimeAsync(elapsed)
        }
    }
}
