/*
 * Reacts to each user info update: it signals userChangeSubject when the id differs from one
 * already seen. When VIP status first arrives or changes, it passes that status to adsVisible.i
 * and schedules StartTimerConsumer for when expireTime is reached.
 */
package net.lorrefen.freenovel.app.reader

import cd.n_2
import io.reactivex.internal.functions.c_2
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.operators.observable.j_2
import java.util.concurrent.TimeUnit
import jd.e_2
import model.UserInfo

internal class UserInfoConsumer(private val viewModel: AdsViewModel) : (UserInfo)->Unit {
    override fun invoke(userInfo: UserInfo) {
        val original = viewModel.lastUserId
        val userId = userInfo.id
        // A null stored id means this is the first update, so no change is signalled.
        if (original != null && original != userId) {
            viewModel.lastUserId = userId
            viewModel.userChangeSubject.onNext(true)
        }
        viewModel.lastUserId = userId
        val originalIsVip = viewModel.lastIsVip
        val currentIsVip = userInfo.isVip
        // lastIsVip starts null, so this block runs on the first update.
        if (originalIsVip == null || originalIsVip != currentIsVip) {
            viewModel.lastIsVip = userInfo.isVip
            viewModel.lastIsVip?.let {
                viewModel.adsVisible.i(it)
                // seconds left until the expire time is reached
                val timeout = userInfo.expireTime - System.currentTimeMillis() / 1_000
                val originTimerObserver = viewModel.timerObserver
                if (originTimerObserver != null) {
                    viewModel.disposables.a(originTimerObserver)
                }
                // The delay is in seconds: expireTime 1000 with the clock at 400 s gives 600.
                val timer = n_2.g(timeout, TimeUnit.SECONDS, e_2.b)
                    .e(e_2.c)
                val disposable = j_2(timer, LambdaConsumer(5, StartTimerConsumer(viewModel)), c_2.c).c()
                viewModel.timerObserver = disposable as LambdaObserver
                viewModel.disposables.b(disposable)
            }
        }
    }
}
