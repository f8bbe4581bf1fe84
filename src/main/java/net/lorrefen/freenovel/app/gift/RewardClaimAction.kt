package net.lorrefen.freenovel.app.gift

import io.reactivex.functions.Action
import resource.LoadSuccess
import resource.Resource

/**
 * Run once a reward was sent: the signed-in user is read again (AppConfig.refreshUser), so the
 * gift dialogs' coins and coin check follow what the gift cost; [viewModel]'s result codes are
 * told the reward [code] went through.
 */
class RewardClaimAction(private val viewModel: RewardViewModel, private val code: Int) : Action {
    override fun run() {
        config.AppConfig.refreshUser()
        viewModel.resultCodes.onNext(Resource(LoadSuccess, code))
    }
}
