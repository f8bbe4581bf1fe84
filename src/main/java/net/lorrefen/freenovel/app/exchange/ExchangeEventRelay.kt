/*
 * Forwards one callback value to the exchange view model, with the action fixed by type at
 * construction. Type 0 ignores the value and returns the user fetch wrapped twice by d_2, first
 * with 2 and then with 3.
 */
package net.lorrefen.freenovel.app.exchange

import app.model.UserProfile
import app.model.UserVIPInfoDetail
import app.model.VipDailyRewards

class ExchangeEventRelay(
    val viewModel: ExchangeViewModel,
    val type: Int,
) : Function1<Any?, Any> {
    override fun invoke(param1: Any?): Any {
        return when (type) {
            0 -> io.reactivex.internal.operators.completable.d_2(
                io.reactivex.internal.operators.completable.d_2(viewModel.repository.fetchUser(), 2),
                3,
            )

            // For types 1, 2 and any other type, param1 must be the cast type, or a
            // ClassCastException is thrown before any subject is fed.
            1 -> {
                viewModel.dailyRewardsSubject.onNext(param1 as VipDailyRewards)
                // Daily rewards also push 1 to clickSubject, after the rewards value.
                viewModel.clickSubject.onNext(1)
            }

            2 -> viewModel.loadStateSubject.onNext(param1 as UserVIPInfoDetail)
            else -> viewModel.balanceSubject.onNext(param1 as UserProfile)
        }
    }
}
