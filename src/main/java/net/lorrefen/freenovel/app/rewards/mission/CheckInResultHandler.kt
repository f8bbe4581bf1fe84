/*
 * Reacts to the result of the check-in request, closing the loading dialog first. On success it
 * shows the reward dialog, marks today as checked in, rewrites the cached calendar so today's day
 * reads signed, shows a toast and sends analytics events. On error it toasts a message built from
 * the error code and text. Closing the reward dialog hands control to CheckInAdHandler.
 */
package net.lorrefen.freenovel.app.rewards.mission

import androidx.core.os.bundleOf
import com.appsflyer.AppsFlyerLib
import com.google.firebase.b_2
import group.deny.free.analysis.AnalysisTracker
import loadstate.ErrorState
import loadstate.LoadResult
import loadstate.SuccessState
import model.CheckInData
import net.lorrefen.freenovel.R
import org.json.JSONObject
import ui.ToastUtil
import util.ApiErrorUtil

internal class CheckInResultHandler(
    private val fragment: MissionFragment
) : (LoadResult<CheckInData>) -> Unit {
    override fun invoke(result: LoadResult<CheckInData>) {
        fragment.mDialog.dismiss()
        when (val state = result.state) {
            SuccessState -> {
                result.data?.let {
                    // The dialog appears only when data is present, and its dismiss callback
                    // offers the check_in ad.
                    CheckInSuccessDialog().apply {
                        arguments = bundleOf("PREMIUM" to fragment.premium, "btn_tips" to null, "missionAdReady" to false)
                        dismissCallback = CheckInAdHandler(fragment, this)
                        show(
                            fragment.childFragmentManager,
                            "CheckInSuccessDialog"
                        )
                    }
                }

                // This runs even when data is null, so a success state without data still marks
                // the day as checked in.
                fragment.viewModel().setTodayCheckedIn()
                // Mark today's entry in the cached check-in calendar as signed.
                val viewModel = fragment.viewModel()
                val todayIndex = fragment.todayIndex
                val statusSubject = viewModel.checkInStatus
                if (statusSubject.hasValue()) {
                    val status = statusSubject.value
                    if (status != null) {
                        // Only the entry at todayIndex changes: with todayIndex 2 the third day
                        // becomes signed, and an index outside the list changes nothing.
                        val days = status.days.mapIndexed { index, day ->
                            if (index == todayIndex) day.copy(status = "signed") else day
                        }
                        // A new copy is emitted instead of mutating the old status, so subscribers
                        // of checkInStatus receive the updated calendar.
                        statusSubject.onNext(status.copy(days = days))
                    }
                }
                ToastUtil.showToast(
                    fragment.requireContext(),
                    fragment.getString(R.string.welfare_check_in_success_text)
                )
                val days = fragment.controller.checkedDays
                b_2.mFbLogger.a("fb_mobile_level_achieved")
                b_2.mAnalytics.analytics.logEvent("level_up", null)
                // The extra AppsFlyer event fires only when the controller counts exactly three
                // checked days.
                if (days == 3) {
                    AppsFlyerLib.getInstance().logEvent(b_2.mContext, "checkin_for_3days", emptyMap())
                }
                val checkedDays = fragment.controller.checkedDays
                val properties = JSONObject()
                properties.put("days", checkedDays)
                properties.put("vouchers", fragment.premium)
                AnalysisTracker.tracker().track("check_in", properties)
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
