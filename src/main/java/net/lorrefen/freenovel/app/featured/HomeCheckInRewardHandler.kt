/*
 * Reacts to the check-in dialog's streams and clicks, with the action given at construction
 * choosing the branch. Branch 0 handles the check-in request's Resource, 1 stores the ad group, 2
 * handles the main button, and 3 builds or updates the view model's checkInGroup from a sign
 * result and ad readiness; any other action renders a CheckInGroup into the dialog. The branches
 * share state only through dialog fields. The last branch writes selectedTab, claimedCount,
 * pendingCount and lastRewardCount, which branches 0 and 2 read, and branch 1 writes rewardState,
 * which branch 2 and the last branch read.
 */
package net.lorrefen.freenovel.app.featured

import androidx.core.view.o_2
import com.xm.analytics.EventTracker
import event.CheckInEvents
import group.mix.ad.manager.MixAdManager
import app.model.DialogRecommend
import model.WelfareSign
import net.lorrefen.freenovel.R
import org.json.JSONObject
import result.ApiError
import result.LoadSuccess
import result.Resource
import app.welfare2.AdsGroup
import app.welfare2.CheckInGroup
import app.welfare2.RewardStatus

class HomeCheckInRewardHandler(
    private val dialog: HomeCheckInRewardDialog,
    private val action: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                val resource = value as Resource
                val state = resource.state
                // The loading dialog shown by branch 2 is dismissed for every state, including
                // states that are neither success nor ApiError.
                dialog.loadingDialog?.dismiss()

                if (state == LoadSuccess) {
                    // The toast needs a non-null DialogRecommend; the count it shows is the
                    // claimedCount saved when the group was rendered.
                    if ((resource.value as DialogRecommend?) != null) {
                        com.bumptech.glide.c_2.showToast(
                            dialog.requireContext(),
                            dialog.getString(
                                R.string.welfare_dialog_check_in_success,
                                dialog.claimedCount,
                            ),
                        )
                    }

                    val viewModel = dialog.viewModel
                    // pendingCount holds the todayIndex saved by the last branch. Example: a
                    // todayIndex of 3 re-emits the group with only item 3 marked signed; with no
                    // group value, nothing changes.
                    val signedIndex = dialog.pendingCount
                    val source = viewModel.checkInGroup
                    if (source.hasValue()) {
                        val current = source.value
                        if (current != null) {
                            val items = current.items.mapIndexed { index, item ->
                                if (index == signedIndex) item.copy(signed = true) else item
                            }
                            source.onNext(current.copy(items))
                        }
                    }

                    CheckInEvents.post()

                    // days is the signedCount and vouchers the todayPremium, both saved by the
                    // last branch.
                    val properties = JSONObject()
                    properties.put("days", dialog.lastRewardCount)
                    properties.put("vouchers", dialog.claimedCount)
                    EventTracker.sensorsApi?.track("check_in", properties)
                } else if (state is ApiError) {
                    val context = dialog.requireContext()
                    // Only the ApiError case shows an error toast, with text built from its code
                    // and message.
                    val message = com.facebook.appevents.k.errorText(context, state.code, state.message)
                    com.bumptech.glide.c_2.showToast(dialog.requireContext(), message)
                }
            }
            1 -> {
                // A null value clears rewardState, which sends both branch 2 and the last branch
                // to taskGroupRewardConfig.
                dialog.rewardState = value as AdsGroup?
            }
            2 -> {
                val properties = o_2.jsonObjectOf("task_id", "check_in")
                EventTracker.sensorsApi?.track("task_popup_click", properties)
                // selectedTab is the group status saved by the last branch: 2 shows a reward ad, 1
                // shows the check_in ad, and any other value sends a check-in request.
                val tab = dialog.selectedTab
                var taskReward: RewardStatus? = null
                if (tab == 2) {
                    val info = dialog.rewardState
                    if (info != null) {
                        taskReward = RewardStatus(info.state)
                    }

                    // taskGroupRewardConfig's placement is used unless a RewardStatus built from
                    // the ad group's state has status 1; in that case lastAd's placement is used.
                    // A null config or lastAd shows nothing.
                    if (taskReward == null || taskReward.status != 1) {
                        val config = dialog.taskGroupRewardConfig
                        if (config != null) {
                            EventTracker.logAdCall("ad_reward")
                            dialog.adDelegate.showAdForPage(config.placementId)
                        }
                    } else if (info != null) {
                        val ad = info.lastAd
                        if (ad != null) {
                            EventTracker.logAdCall("ad_reward")
                            dialog.adDelegate.showAdForPage(ad.placementId)
                        }
                    }
                } else if (tab == 1) {
                    EventTracker.logAdCall("check_in")
                    dialog.adDelegate.showAdForPage("check_in")
                } else {
                    dialog.loadingDialog?.show()
                    // The value 1 is sent to checkInRequest while the loading dialog is up; branch
                    // 0 dismisses that dialog.
                    dialog.viewModel.checkInRequest.onNext(1)
                }
            }
            3 -> {
                val resource = value as Resource
                val viewModel = dialog.viewModel

                dialog.adDelegate
                val manager = MixAdManager.getConfigManager()
                val config = manager.adConfigs["check_in"]
                // adValid is 1 only when a check_in ad config exists and its ad is ready.
                val adValid = if (config == null) {
                    0
                } else {
                    if (manager.isAdReady(config)) 1 else 0
                }

                dialog.adDelegate
                val readyManager = MixAdManager.getConfigManager()
                val readyConfig = readyManager.adConfigs["check_in"]
                var isVideoAdEnable = 0
                // isVideoAdEnable takes checkInConfig's reward only under the same readiness check
                // and otherwise stays 0.
                if (if (readyConfig == null) false else readyManager.isAdReady(readyConfig)) {
                    val checkInConfig = dialog.checkInConfig
                    if (checkInConfig != null) {
                        isVideoAdEnable = checkInConfig.reward
                    }
                }

                val result = resource.value as WelfareSign?
                val source = viewModel.checkInGroup
                // An existing group keeps its items and day data and gets only new ad fields, with
                // the button text and mission name cleared. Without one, a new group is built from
                // the sign result with -1 in its seventh field; with neither, nothing is emitted.
                if (source.hasValue()) {
                    val current = source.value
                    if (current != null) {
                        source.onNext(
                            current.copy(
                                checkInAdValid = adValid,
                                watchedCheckInAdVouchers = isVideoAdEnable,
                                checkInButtonDes = "",
                                missionTaskName = "",
                            ),
                        )
                    }
                } else if (result != null) {
                    source.onNext(
                        CheckInGroup(
                            result.items,
                            result.todayPremium,
                            result.signedDays,
                            result.todayIndex,
                            adValid,
                            isVideoAdEnable,
                            -1,
                            "",
                            "",
                        ),
                    )
                }
            }
            else -> {
                val group = value as CheckInGroup
                val status = group.status
                // Saving status as selectedTab tells branch 2 which action the button takes.
                dialog.selectedTab = status
                val claims = group.todayPremium
                if (status == 2) {
                    val rewardState = dialog.rewardState
                    // An ad group whose state is neither 2 nor 3 shows its lastAd reward, for
                    // example +50 for a reward of 50, or nothing if lastAd is null. Otherwise the
                    // task config's reward is shown, and with no config the dialog closes.
                    if (rewardState != null && rewardState.state != 3 && rewardState.state != 2) {
                        val ad = rewardState.lastAd
                        if (ad != null) {
                            dialog.binding.rewardTitle.text = "+${ad.reward}"
                            dialog.showMessage(dialog.getString(R.string.welfare_watch_ad_title))
                        }
                    } else {
                        val config = dialog.taskGroupRewardConfig
                        if (config == null) {
                            dialog.dismiss()
                        } else {
                            dialog.binding.rewardTitle.text = "+${config.reward}"
                            dialog.showMessage(dialog.getString(R.string.welfare_watch_ad_title))
                        }
                    }
                } else if (status == 1) {
                    // Status 1 shows the vouchers for watching the check-in ad.
                    dialog.binding.rewardTitle.text = "+${group.watchedCheckInAdVouchers}"
                    dialog.showMessage(dialog.getString(R.string.welfare_watch_ad_title))
                } else {
                    // These three values are kept for branch 0's toast, signed-item update and
                    // tracking after the check-in request.
                    dialog.claimedCount = claims.toInt()
                    dialog.pendingCount = group.todayIndex
                    dialog.lastRewardCount = group.signedCount

                    dialog.binding.rewardTitle.text = "+${claims}"
                    dialog.showMessage(dialog.getString(R.string.welfare_check_in_title))
                }
            }
        }
    }
}
