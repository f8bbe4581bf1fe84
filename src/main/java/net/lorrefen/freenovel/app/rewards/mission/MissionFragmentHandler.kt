/*
 * Dispatches the mission screen's callbacks through one invoke, where the caseIndex fixed at
 * construction picks the branch, so a single class serves both click handlers and view-model
 * observers. The click branches (0, 9, 10 and the default) start claims, ad playback, links,
 * sharing or login. The result branches (1 to 8) take Resource results or grouped state and push
 * them into the fragment's controller, state helper, dialogs and toasts. Claim clicks show mDialog
 * before calling the view model, and branches 3, 5 and 6 dismiss it, so those halves must stay
 * paired. Each branch casts its input to one fixed type, and input of any other type makes the
 * cast throw.
 */
package net.lorrefen.freenovel.app.rewards.mission

import config.AppConfig
import android.content.Intent
import com.xm.analytics.EventTracker
import task.onReward
import group.mix.ad.manager.MixAdManager
import app.model.BenefitItem
import app.model.DialogRecommend
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.login.LoginActivity
import org.json.JSONObject
import navigation.LinkNavigator
import resource.ApiError
import resource.LoadSuccess
import resource.LoadingState2
import resource.Resource
import app.util.SdkUtils.Companion.logLevelAchieved
import app.util.SdkUtils.Companion.logRateApp
import app.welfare2.AdsGroup
import app.welfare2.AdsItem
import app.welfare2.CheckInGroup
import app.welfare2.ReadGroup

// Shared callback for the mission screen's observers; caseIndex selects which one this instance handles.
class MissionFragmentHandler(
    val missionFragment: MissionFragment,
    val caseIndex: Int
) : Function1<Any?, Any?> {
    /**
     * Every branch returns Unit. The Any? return type exists only to satisfy Function1.
     */
    override fun invoke(input: Any?): Any? {
        val data = input
        when (caseIndex) {
            0 -> {
                val benefitId: Int
                // Claims a single benefit id and passes 1 as the first argument to receiveRewards,
                // where the default branch passes 0. Unlike the default branch, this one does not
                // check the user id first.
                benefitId = data as Int
                missionFragment.mDialog.text = "Claiming reward"
                missionFragment.mDialog.show()
                missionFragment.viewModel.receiveRewards(1, missionFragment.getString(R.string.mission_claim_failed), listOf(benefitId))
                return Unit
            }
            1 -> {
                val result: Resource<*>
                result = data as Resource<*>
                val page: MissionPage?

                missionFragment.binding!!.missionRefresh.setRefreshing(false)
                val state = result.state
                if (state == LoadSuccess) {
                    page = result.data as MissionPage?
                    if (page != null) {
                        val checkIn = page.checkIn
                        // Today's premium is truncated to Int and stored in count. Branch 5 later
                        // reads count for its success toast and for the vouchers field of the
                        // check_in event.
                        missionFragment.count = checkIn.todayPremium.toInt()
                        MixAdManager.evictPages(listOf("check_in"))
                        run {
                            val subject = missionFragment.viewModel.signState
                            val adDelegateFragment = missionFragment.adDelegateFragment
                            // Builds the check-in group with 1 or 0 depending on whether an ad for
                            // the check_in page is available, and takes the reward from
                            // checkInConfig or 0 when that config is null. The remaining fields
                            // are fixed at -1 and empty strings.
                            subject.onNext(CheckInGroup(checkIn.welfareList, checkIn.todayPremium, checkIn.tomorrowPremium, checkIn.todayDate, if (adDelegateFragment.hasAvailableAd("check_in")) 1 else 0, missionFragment.checkInConfig?.reward ?: 0, -1, "", ""))
                        }
                        val mission = page.mission
                        val mutableList: MutableList<BenefitItem> = mutableListOf<BenefitItem>()
                        val reusedItems = ArrayList<BenefitItem>()
                        // Reuse items are flagged selected and placed first. Branch 9 later
                        // requires selected before it records a pending reward for an http link.
                        for (item in mission.reuseList) {
                            item.selected = true
                            reusedItems.add(item)
                        }
                        mutableList.addAll(reusedItems)
                        val dailyItems = ArrayList<BenefitItem>()
                        for (item in mission.welfareList) {
                            // Keeps only welfare items with an empty adId and a groupId other than
                            // 1. Example: reuseList [A] and welfareList [B(adId "", group 2),
                            // C(adId "x"), D(adId "", group 1)] give the daily list [A, B].
                            if (item.adId.length == 0 && item.groupId != 1) {
                                dailyItems.add(item)
                            }
                        }
                        mutableList.addAll(dailyItems)
                        missionFragment.controller.setDailyList(mutableList)
                        missionFragment.controller.setOnceList(mission.onceList)
                        missionFragment.controller.setReadChapterList(app.welfare.WelfareManager.instance.receivedRecords)
                    }
                    // showContent runs on any success, even when page is null, in which case the
                    // controller keeps whatever lists it already had.
                    missionFragment.mStateHelper.showContent()
                } else if (state == LoadingState2) {
                    missionFragment.mStateHelper.showLoading()
                } else if (state is ApiError) {
                    missionFragment.mStateHelper.showError()
                    // The error text is built from the API code and message, then placed in the
                    // error view that showError just revealed.
                    val message = com.facebook.appevents.k.errorText(missionFragment.requireContext(), state.code, state.message)
                    missionFragment.mStateHelper.updateErrorDesc(message)
                }
                return Unit
            }
            2 -> {
                val it: AdsGroup
                it = data as AdsGroup
                // rewardState is stored before the controller refresh. When lastAd is null,
                // evictPages receives a list holding an empty page name.
                missionFragment.rewardState = it
                missionFragment.controller.refreshAdsGroup(it)
                val lastAd: AdsItem? = it.lastAd
                val page: String = lastAd?.page ?: ""
                MixAdManager.evictPages(listOf(page))
                return Unit
            }
            3 -> {
                val result: Resource<*>
                result = data as Resource<*>
                val state = result.state
                missionFragment.mDialog.dismiss()
                val resultData = result.data
                if (state == LoadSuccess) {
                    // The data is read as (benefit ids, source flag). rewardId becomes the first
                    // id as text, or stays empty when pair is null or the list is empty. Example:
                    // ([12, 15], 0) gives "12".
                    val pair = resultData as Pair<List<Int>, Int>?
                    var rewardId = ""
                    if (pair != null) {
                        val first: List<Int>? = pair.first
                        if (first != null && !first.isEmpty()) {
                            rewardId = pair.first.first().toString()
                        }
                    }
                    // The reward dialog and the toast appear before any local state is marked as
                    // received.
                    missionFragment.showRewardDialog(rewardId, false)
                    com.bumptech.glide.c_2.showToast(missionFragment.requireContext(), missionFragment.getString(R.string.reading_rewards_success))
                    if (pair != null) {
                        // Source flag 0 updates the read group held in calendarState; any other
                        // value updates the received records of WelfareManager.instance and pushes them to the
                        // controller.
                        if (pair.second == 0) {
                            val taskIds: List<Int> = pair.first
                            val readSubject = missionFragment.viewModel.calendarState
                            if (!taskIds.isEmpty()) {
                                // Reads the group currently held by calendarState. If there is
                                // none, nothing is marked or emitted.
                                val readGroup = readSubject.value as ReadGroup?
                                if (readGroup != null) {
                                    val items = readGroup.readList
                                    // Replaces matching entries in place with copies whose
                                    // statusCode is "already_received". This mutates the list
                                    // owned by the current group. Example: readList ids [3, 4, 5]
                                    // and taskIds [4] replace only index 1.
                                    items.forEachIndexed { index, item ->
                                        if (taskIds.contains(item.benefitId)) {
                                            items[index] = item.copy(statusCode = "already_received")
                                        }
                                    }
                                    // The copy gives the new ReadGroup a snapshot, so later
                                    // in-place changes to readList do not show up in the emitted
                                    // group.
                                    if (!items.isEmpty()) {
                                        readSubject.onNext(ReadGroup(ArrayList(items)))
                                    }
                                }
                            }
                        } else {
                            val welfareManager = app.welfare.WelfareManager.instance
                            val finishIds: List<Int> = pair.first
                            // Applies the same in-place marking to the shared receivedRecords
                            // list, then hands the whole list to the controller so the
                            // read-chapter section redraws.
                            welfareManager.receivedRecords.forEachIndexed { index, item ->
                                if (finishIds.contains(item.benefitId)) {
                                    welfareManager.receivedRecords[index] = item.copy(statusCode = "already_received")
                                }
                            }
                            missionFragment.controller.setReadChapterList(app.welfare.WelfareManager.instance.receivedRecords)
                        }
                    }
                } else if (state is ApiError) {
                    val message = com.facebook.appevents.k.errorText(missionFragment.requireContext(), state.code, state.message)
                    com.bumptech.glide.c_2.showToast(missionFragment.requireContext(), message)
                }
                return Unit
            }
            4 -> {
                val readGroup: ReadGroup
                readGroup = data as ReadGroup
                // Forwards each emitted read group straight to the controller without filtering.
                missionFragment.controller.refreshReadGroup(readGroup)
                return Unit
            }
            5 -> {
                val result: Resource<*>
                result = data as Resource<*>
                val state = result.state
                missionFragment.mDialog.dismiss()
                if (state == LoadSuccess) {
                    // The toast and the optional check_in reward dialog need non-null data. The
                    // toast's number is the count that branch 1 stored.
                    if (result.data as DialogRecommend? != null) {
                        com.bumptech.glide.c_2.showToast(missionFragment.requireContext(), missionFragment.getString(R.string.ad_claimed_success, missionFragment.count))
                        if (missionFragment.adDelegateFragment.hasAvailableAd("check_in")) {
                            missionFragment.showRewardDialog("check_in", true)
                        }
                    }
                    // clickAdSubject and the tracking below run on every success, even when the
                    // data was null.
                    missionFragment.viewModel.clickAdSubject(missionFragment.status)
                    missionFragment.controller.checkedDays
                    logLevelAchieved()
                    // checkedDays is read after the controller has the current check-in state. The
                    // event carries days and vouchers, and it is skipped when sensorsApi is null.
                    val checkedDays1: Int = missionFragment.controller.checkedDays
                    val count: Int = missionFragment.count
                    run {
                        val payload: JSONObject = JSONObject()
                        payload.put("days", checkedDays1)
                        payload.put("vouchers", count)
                        EventTracker.sensorsApi?.track("check_in", payload)
                    }
                } else if (state is ApiError) {
                    val message = com.facebook.appevents.k.errorText(missionFragment.requireContext(), state.code, state.message)
                    com.bumptech.glide.c_2.showToast(missionFragment.requireContext(), message)
                }
                return Unit
            }
            6 -> {
                val result: Resource<*>
                result = data as Resource<*>
                val state = result.state
                missionFragment.mDialog.dismiss()
                val resultData = result.data
                if (state == LoadSuccess) {
                    // The data is read as an ad index, and a null index marks position 0. The
                    // reward dialog gets the index as text, so 2 becomes "2".
                    val adIndex: Int? = resultData as Int?
                    missionFragment.controller.markFinished(adIndex ?: 0)
                    missionFragment.showRewardDialog(resultData.toString(), false)
                } else if (state is ApiError) {
                    val message = com.facebook.appevents.k.errorText(missionFragment.requireContext(), state.code, state.message)
                    com.bumptech.glide.c_2.showToast(missionFragment.requireContext(), message)
                }
                return Unit
            }
            7 -> {
                val result: Resource<*>
                result = data as Resource<*>
                val state = result.state
                if (state == LoadSuccess) {
                    com.bumptech.glide.c_2.showToast(missionFragment.requireContext(), missionFragment.getString(R.string.mission_rewards_ad_success))
                    // Same index handling as branch 6, but the controller marks the ad ready
                    // instead of finished, and no loading dialog is dismissed.
                    val adIndex: Int? = result.data as Int?
                    missionFragment.controller.markReady(adIndex ?: 0)
                } else if (state is ApiError) {
                    val message = com.facebook.appevents.k.errorText(missionFragment.requireContext(), state.code, state.message)
                    com.bumptech.glide.c_2.showToast(missionFragment.requireContext(), message)
                }
                return Unit
            }
            8 -> {
                val group: CheckInGroup
                group = data as CheckInGroup
                // shouldShowCalendarCheck is evaluated again on each emitted check-in group.
                missionFragment.controller.setCheckIn(group, missionFragment.viewModel.shouldShowCalendarCheck())
                return Unit
            }
            9 -> {
                val benefitItem: BenefitItem
                benefitItem = data as BenefitItem
                val deepLink: String = benefitItem.deepLink
                val taskStatus: String = benefitItem.statusCode
                // A user id of zero or less skips all task handling and opens LoginActivity with
                // request code 111.
                if (AppConfig.getUserId() > 0) {
                    // Only pending tasks ("hang_in_the_air") open a link or the share sheet; tasks
                    // in the "receive" state are claimed (the view model's watchAdAction); any other status does
                    // nothing.
                    if (taskStatus == "hang_in_the_air") {
                        try {
                            if (deepLink.length > 0) {
                                // A pending reward is recorded only if navigation reports success,
                                // the item is selected, and the link starts with "http". Case
                                // matters, because ignoreCase is false. The time and the item are
                                // stored on the fragment together with a loading dialog.
                                if (LinkNavigator().navigate(missionFragment.requireContext(), deepLink, "lottery") && benefitItem.selected && deepLink.startsWith("http", false)) {
                                    missionFragment.mDialog.text = missionFragment.getString(R.string.loading_message)
                                    missionFragment.mDialog.show()
                                    missionFragment.lastPauseTime = System.currentTimeMillis()
                                    missionFragment.pendingReward = benefitItem
                                }
                            } else if (benefitItem.taskType == 7) {
                                logRateApp()
                                val context = missionFragment.requireContext()
                                val shareSubject = missionFragment.getString(R.string.share)
                                val shareMessage = missionFragment.getString(R.string.share_app_message)
                                val shareText = String.format(shareMessage, "https://share.example/web/index.html")
                                val intent = Intent()
                                intent.setAction("android.intent.action.SEND")
                                intent.setType("text/plain")
                                intent.putExtra("android.intent.extra.SUBJECT", shareSubject)
                                intent.putExtra("android.intent.extra.TEXT", shareText)
                                context.startActivity(Intent.createChooser(intent, "Share"))
                                onReward(68)
                            }
                            // Set for every pending task once the try block finishes, even when
                            // neither the link nor the share path acted. An exception skips this
                            // line and is dropped.
                            missionFragment.needsRefresh = true
                        } catch (e: Exception) {
                        }
                    } else {
                        if (taskStatus == "receive") {
                            missionFragment.mDialog.text = "Claiming reward"
                            missionFragment.mDialog.show()
                            // The loading dialog is shown before the item is pushed into
                            // watchAdAction.
                            missionFragment.viewModel.watchAdAction.onNext(benefitItem)
                        }
                    }
                } else {
                    val intent: Intent = Intent(missionFragment.requireContext(), LoginActivity::class.java)
                    missionFragment.startActivityForResult(intent, 111)
                }
                return Unit
            }
            10 -> {
                val it: AdsItem
                it = data as AdsItem
                // Asks the ad delegate to show the ad for the tapped item's page.
                missionFragment.adDelegateFragment.showAdForPage(it.page)
                return Unit
            }
            else -> {
                // Every caseIndex outside 0 to 10 reaches this branch, negatives included, and the
                // input must be an Int benefit id.
                val benefitId: Int
                benefitId = data as Int
                if (AppConfig.getUserId() > 0) {
                    missionFragment.mDialog.text = "Claiming reward"
                    missionFragment.mDialog.show()
                    missionFragment.viewModel.receiveRewards(0, missionFragment.getString(R.string.mission_claim_failed), listOf(benefitId))
                } else {
                    val intent: Intent = Intent(missionFragment.requireContext(), LoginActivity::class.java)
                    // Only this login path adds the source_page extra. Branch 9 opens
                    // LoginActivity without it, using the same request code 111.
                    intent.putExtra("source_page", "lottery")
                    missionFragment.startActivityForResult(intent, 111)
                }
                return Unit
            }
        }
    }
}
