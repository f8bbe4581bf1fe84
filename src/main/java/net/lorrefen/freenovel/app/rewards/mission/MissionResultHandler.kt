/*
 * Handles the result of completing a mission. It closes the progress dialog, then on success shows
 * a toast and marks the returned task id as finished; on error it shows the resolved server
 * message.
 */
package net.lorrefen.freenovel.app.rewards.mission

import loadstate.ErrorState
import loadstate.LoadResult
import loadstate.SuccessState
import net.lorrefen.freenovel.R
import ui.ToastUtil
import util.ApiErrorUtil

internal class MissionResultHandler(
    private val fragment: MissionFragment
) : (LoadResult<Int>) -> Unit {
    override fun invoke(result: LoadResult<Int>) {
        fragment.mDialog.dismiss()
        when (val state = result.state) {
            SuccessState -> {
                ToastUtil.showToast(
                    fragment.requireContext(),
                    fragment.getString(R.string.like_success)
                )
                // A missing id becomes 0 and is still passed to markFinished.
                val taskId = result.data ?: 0
                fragment.controller.markFinished(taskId)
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
