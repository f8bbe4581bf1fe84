/*
 * Renders the mission page load result. Success publishes the check-in status, fills the
 * controller's daily and once lists and shows content; loading shows a spinner; an error shows a
 * message built from the error code.
 */
package net.lorrefen.freenovel.app.rewards.mission

import loadstate.ErrorState
import loadstate.LoadResult
import loadstate.LoadingState
import loadstate.SuccessState
import model.MissionItem
import net.lorrefen.freenovel.app.rewards.mission.domain.CheckInStatus
import util.ApiErrorUtil

internal class MissionPageHandler(
    private val fragment: MissionFragment
) : (LoadResult<NickViewModel>) -> Unit {
    override fun invoke(result: LoadResult<NickViewModel>) {
        // Stops the pull-to-refresh indicator for every state, including loading.
        fragment.binding!!.refreshLayout.isRefreshing = false
        when (val state = result.state) {
            SuccessState -> {
                val data = result.data
                if (data != null) {
                    val checkIn = data.checkIn
                    fragment.premium = checkIn.vouchers.toInt()

                    // The ads flag reflects whether the check_in ad is loaded at this moment, and
                    // card falls back to 0 when there is no ad config.
                    fragment.viewModel().checkInStatus.onNext(
                        CheckInStatus(
                            days = checkIn.days,
                            vouchers = checkIn.vouchers,
                            streaks = checkIn.streaks,
                            bonus = checkIn.bonus,
                            ads = fragment.adDelegate().adLoader().isLoaded("check_in"),
                            card = fragment.adConfig?.adCount ?: 0
                        )
                    )

                    val taskStatus = data.taskStatus
                    // onEach sets the highlight flag on the daily tasks in place and returns the
                    // same list.
                    val dailyTasks = taskStatus.dailyTasks.onEach { it.highlighted = true }
                    val missions = mutableListOf<MissionItem>()
                    missions.addAll(dailyTasks)
                    // Other tasks join the daily list only if they have an empty subtitle and a
                    // type other than 1. For example, from a type 1 task, a type 2 with a subtitle
                    // and a type 2 without one, only the last is kept.
                    missions.addAll(
                        taskStatus.otherTasks.filter { it.subtitle.isEmpty() && it.type != 1 }
                    )
                    fragment.controller.setDailyList(missions)
                    fragment.controller.setOnceList(taskStatus.onceTasks)
                }

                fragment.mStateHelper.showContent()
            }
            LoadingState -> {
                fragment.mStateHelper.showLoading()
            }
            is ErrorState -> {
                fragment.mStateHelper.hideLoading()
                val context = fragment.requireContext()
                val message = ApiErrorUtil.getErrorMessage(context, state.code, state.message)
                fragment.mStateHelper.showError(message)
            }
            else -> Unit
        }
    }
}
