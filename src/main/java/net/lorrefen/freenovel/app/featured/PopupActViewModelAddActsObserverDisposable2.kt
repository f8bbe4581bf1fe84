/*
 * Accepts an act only while the current time in seconds lies strictly between its start and end.
 */
package net.lorrefen.freenovel.app.featured

import java.util.concurrent.TimeUnit
import models.ActRecord

internal object PopupActViewModelAddActsObserverDisposable2 : (ActRecord) -> Boolean {
    override fun invoke(act: ActRecord): Boolean {
        // lastShowTime is in seconds, so it is scaled to milliseconds; an act shown 7200 seconds
        // ago passes.
        return System.currentTimeMillis() / 1000 > act.startTime &&
                System.currentTimeMillis() / 1000 < act.endTime &&
                (System.currentTimeMillis() - act.lastShowTime * 1000) >= TimeUnit.HOURS.toMillis(2)
    }
}
