/*
 * When the VIP timer fires, this emits false on vipTimerFinished first and only then clears the
 * provider's isVip flag.
 */
package net.lorrefen.freenovel.app.audio.service

import io.reactivex.functions.Consumer

internal class VipTimerFinishedAction(
    private val provider: BookAudioDataProvider
) : Consumer<Long> {

    override fun accept(it: Long) {
        provider.vipTimerFinished.onNext(false)
        provider.isVip = false
    }
}
