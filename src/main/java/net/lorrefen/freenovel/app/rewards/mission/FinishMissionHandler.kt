/*
 * Handles the result of finishing a mission through a rewarded ad. Success shows a toast and marks
 * the returned task id as ready in the controller; an error shows the resolved server message.
 */
package net.lorrefen.freenovel.app.rewards.mission

import loadstate.ErrorState
import loadstate.LoadResult
import loadstate.SuccessState
import net.lorrefen.freenovel.R
import ui.ToastUtil
import util.ApiErrorUtil

internal class FinishMissionHandler(
    private val fragment: MissionFragment
) : (LoadResult<Int>) -> Unit {
    override fun invoke(result: LoadResult<Int>) {
        when (val state = result.state) {
            SuccessState -> {
                ToastUtil.showToast(
                    fragment.requireContext(),
                    fragment.getString(R.string.mission_rewards_ad_success)
                )
                // A missing id falls back to 0, which is still passed to markReady.
                val taskId = result.data ?: 0
                fragment.controller.markReady(taskId)
            }
            is ErrorState -> {
                val context = fragment.requireContext()
                val message = ApiErrorUtil.getErrorMessage(context, state.code, state.message)
                ToastUtil.showToast(fragment.requireContext(), message)
            }
            else -> {}
        }
    }
}
