/*
 * Timer consumer that pushes false into the provider's timerFinished subject each time it fires.
 */
package net.lorrefen.freenovel.app.audio.service

import io.reactivex.functions.Consumer

internal class TimerFinishedAction(
    private val provider: BookAudioDataProvider
) : Consumer<Long> {
    override fun accept(it: Long) {
        provider.timerFinished.onNext(false)
    }
}
