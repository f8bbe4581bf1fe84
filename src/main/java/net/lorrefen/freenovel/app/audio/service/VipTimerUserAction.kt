/*
 * Applies a login result's VIP status to the shared provider. It then schedules a one-shot timer
 * that runs VipTimerFinishedAction at the expiry time, replacing any earlier VIP timer.
 */
package net.lorrefen.freenovel.app.audio.service

import injection.ServiceLocator
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import model.LoginError

internal class VipTimerUserAction(
    private val provider: BookAudioDataProvider
) : Consumer<LoginError> {
    override fun accept(it: LoginError) {
        provider.isVip = it.isVip
        val now = System.currentTimeMillis() / 1000
        // The wait in seconds until expiry, with the server offset added. For example, expireTime
        // 10,000, now 9,400 and offset 5 give a 605-second timer.
        val borderTime = it.expireTime - now + ServiceLocator.serverTimeOffset()
        if (provider.vipTimerObserver != null) {
            // Removing the observer from a CompositeDisposable also disposes it, so the old timer
            // is cancelled and cannot clear isVip later.
            provider.disposables.remove(provider.vipTimerObserver!!)
        }
        provider.vipTimerObserver = Observable.timer(borderTime, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.computation())
            .subscribe(VipTimerFinishedAction(provider)) as LambdaObserver<Long>?

        provider.disposables.add(provider.vipTimerObserver!!)
    }
}
