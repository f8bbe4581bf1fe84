package net.lorrefen.freenovel.app.gift

import io.reactivex.functions.Action
import resource.LoadSuccess
import resource.Resource

/** Run once a reward was sent: tells [viewModel]'s result codes the reward [code] went through. */
class RewardClaimAction(private val viewModel: RewardViewModel, private val code: Int) : Action {
    override fun run() {
        viewModel.resultCodes.onNext(Resource(LoadSuccess, code))
    }
}
