/*
 * Handles the result of a batch reward claim and always dismisses the loading dialog first. On
 * success it marks the claimed tasks as already received in the task list subject. On an error it
 * shows a resolved message, and any other state is ignored.
 */
package net.lorrefen.freenovel.app.rewards.mission

import common.ToastUtils
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.rewards.mission.domain.MissionTaskList
import result.ErrorState
import result.LoadResult
import result.SuccessState
import util.ErrorMessageUtil

internal class EnsureSubscribeBatchResultLambda(private val fragment: MissionFragment) : (LoadResult) -> Unit {
    override fun invoke(it: LoadResult) {
        fragment.mDialog.dismiss()
        when (val state = it.state) {
            SuccessState -> {
                ToastUtils.show(fragment.requireContext(), fragment.getString(R.string.like_success))
                val viewModel = fragment.viewModel
                // The success data is read as the list of claimed task ids. Null data becomes an
                // empty list and skips the update.
                val items = (it.data as List<String>?) ?: emptyList()
                if (items.isNotEmpty()) {
                    val subject = viewModel.taskListSubject
                    val t = subject.value?.items
                    t?.let { list ->
                        for ((index, v) in list.withIndex()) {
                            if (items.contains(v.id)) {
                                list[index] = v.copy(action = "already_received")
                            }
                        }
                        if (list.isNotEmpty()) {
                            // A new MissionTaskList around a copy of the list is emitted, so
                            // subscribers receive a fresh object.
                            subject.onNext(MissionTaskList(list.toMutableList()))
                        }
                    }
                }
            }
            is ErrorState -> {
                val msg = ErrorMessageUtil.getErrorMessage(fragment.requireContext(), state.code, state.msg)
                ToastUtils.show(fragment.requireContext(), msg)
            }
        }
    }
}
