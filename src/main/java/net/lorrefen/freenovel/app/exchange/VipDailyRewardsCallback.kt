/*
 * Adapts a plain function type so that each VipDailyRewards passed in is forwarded to the view
 * model's dailyRewardsSubject.
 */
package net.lorrefen.freenovel.app.exchange

import app.model.VipDailyRewards

class VipDailyRewardsCallback(private val viewModel: ExchangeViewModel) : (VipDailyRewards) -> Unit {
    override fun invoke(p1: VipDailyRewards) {
        viewModel.dailyRewardsSubject.onNext(p1)
    }
}
