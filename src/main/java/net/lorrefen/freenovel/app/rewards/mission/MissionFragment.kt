/*
 * Runs the rewards mission screen: it builds a RecyclerView list through MissionController, wires
 * the controller's click callbacks and the swipe refresh, and renders eight view-model streams on
 * the main thread. Ad configuration updates arrive through onConfigsUpdated, are stored in
 * checkInConfig and videoRewardConfig, and are pushed back to the view model as an AdsGroup.
 * showRewardDialog reads that stored state to pick the reward shown in a single reused
 * RewardReceiveDialog. onViewCreated must run before onResume, onActivityResult or onBindFinish
 * touch mStateHelper, mDialog or controller, and onDestroyView undoes its subscriptions and
 * EventBus registration.
 */
package net.lorrefen.freenovel.app.rewards.mission

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import group.deny.snsauth.AuthCallback
import group.mix.ad.domain.LoadingState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import net.lorrefen.freenovel.BaseAdFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.comment.dialog.ActionDispatcher
import net.lorrefen.freenovel.app.settings.account.AccountSettingFragment
import net.lorrefen.freenovel.widgets.StateHelper
import app.binding.MissionListBinding
import app.loading.LoadingDialog
import app.support.StaticHelpers
import app.welfare.WelfareManager
import app.welfare2.AdsGroup
import app.welfare2.AdsItem
import app.welfare2.CheckInGroup
import ads.pool.AdConfig
import app.model.BenefitItem
import adutil.AdUtils
import net.lorrefen.freenovel.app.rewards.mission.DialogClickListener
import config.ConfigLoader
import com.xm.analytics.EventTracker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

class MissionFragment : BaseAdFragment<MissionListBinding>(), ScreenAutoTracker {
    /**
     * Assigned in onViewCreated; onActivityResult and onResume call showLoading on it, so they
     * need the view to exist.
     */
    lateinit var mStateHelper: StateHelper

    /**
     * Created in onViewCreated; onResume dismisses it whenever it is still showing.
     */
    lateinit var mDialog: LoadingDialog

    override fun getAdSlots() = arrayListOf(
        "task_group_reward"
    )

    val viewModelDisposables = CompositeDisposable()

    /**
     * The "source" argument, or empty when absent; the value "home" hides the toolbar and skips
     * the window-insets listener in createBinding.
     */
    val pageSource by lazy {
        arguments?.getString("source") ?: ""
    }

    val viewModel: MissionViewModel by lazy {
        MissionFragmentAction(this, 2)() as MissionViewModel
    }

    lateinit var controller: MissionController

    /**
     * Consumed once by the next onResume, which refreshes only if no pause time is recorded.
     */
    var needsRefresh = false

    /**
     * Zero means no pause is recorded; each onResume resets it to zero.
     */
    var lastPauseTime: Long = 0L
    /**
     * Checked by the next onResume and then cleared whether or not the task action was emitted.
     */
    var pendingReward: BenefitItem? = null
    /**
     * Mutable on purpose: removeGrantedPermissions shrinks it so it holds only permissions still
     * missing.
     */
    val calendarPermissions = arrayListOf(
        Manifest.permission.READ_CALENDAR,
        Manifest.permission.WRITE_CALENDAR
    )

    var count = 0

    /**
     * Collects first and removes afterwards, because removing inside forEach over the same list
     * would throw ConcurrentModificationException. Returns true once both calendar permissions are
     * granted. Removal is permanent, so a permission revoked later is not re-added.
     */
    fun removeGrantedPermissions(): Boolean {
        val toRemove = mutableListOf<String>()
        calendarPermissions.forEach {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    it
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                toRemove.add(it)
            }
        }
        toRemove.forEach {
            calendarPermissions.remove(it)
        }
        return calendarPermissions.isEmpty()
    }

    var status = 0

    var videoRewardConfig: AdConfig? = null
    var checkInConfig: AdConfig? = null

    var rewardDialog: RewardReceiveDialog? = null

    var rewardState: AdsGroup? = null

    /**
     * For a non-check-in call, with no active rewardState (state 1) and no videoRewardConfig there
     * is nothing to award, so any open dialog is dismissed.
     */
    fun showRewardDialog(adGroupId: String, isCheckIn: Boolean) {
        if (!isCheckIn) {
            val state = rewardState
            if ((state == null || state.state != 1) && videoRewardConfig == null) {
                rewardDialog?.dismiss()
                return
            }
        }

        // Picks the amount: check-in config, else the first shown ad of an active rewardState,
        // else the video config, each falling back to 0. Example: isCheckIn false, rewardState
        // null, videoRewardConfig.reward 50 gives 50.
        val reward = if (isCheckIn) {
            checkInConfig?.reward ?: 0
        } else if (rewardState?.state == 1) {
            rewardState?.firstShownAd?.reward ?: 0
        } else {
            videoRewardConfig?.reward ?: 0
        }

        // Created once and reused; the apply below resets its dispatcher and value on every call.
        if (rewardDialog == null) {
            rewardDialog = RewardReceiveDialog().apply {
                adsValue = reward
            }
        }
        rewardDialog?.apply {
            this.rewardDialog = ActionDispatcher(adGroupId, isCheckIn, this@MissionFragment, 1)
            adsValue = reward
            // An already-visible dialog is not shown again, so its text is updated in place.
            if (isVisible && isAdded) {
                binding.rewardTv.text = "+$adsValue"
            }
        }
        // The tag lookup keeps a second copy from being shown, and the tracking event fires only
        // when the dialog is actually shown.
        if (childFragmentManager.findFragmentByTag("RewardReceiveDialog") == null) {
            EventTracker.trackTaskPopupShow(adGroupId)
            rewardDialog?.show(childFragmentManager, "RewardReceiveDialog")
        }
    }

    fun showCheckReminderDialog() {
        // Both flags reach CheckReminderDialog through its arguments Bundle.
        val open = viewModel.shouldShowCalendarCheck()
        val clicked = viewModel.settingsRepository.store.cacheStore.getBoolean("click_calendar_check", false)
        val dialog = CheckReminderDialog()
        val bundle = Bundle()
        bundle.putBoolean("open", open)
        bundle.putBoolean("clicked", clicked)
        dialog.arguments = bundle
        dialog.dismissCallback = MissionFragmentAction(this, 0) as () -> Unit
        dialog.show(childFragmentManager, "CheckReminderDialog")
    }

    /**
     * For the check-in page the current CheckInGroup is re-emitted as a copy with checkInAdValid
     * set to 0; the reward dialog is then opened with isCheckIn false for both page kinds. The
     * toast depends only on reward being positive.
     */
    override fun onPageEvent(reward: Int, page: String) {
        if (page == "check_in" || AdUtils.adTypeOf(page) == "rewarded_video") {
            if (page == "check_in") {
                val adsGroup = viewModel.signState
                if (adsGroup.hasValue()) {
                    (adsGroup.value as CheckInGroup?)?.let { group ->
                        adsGroup.onNext(group.copy(checkInAdValid = 0))
                    }
                }
            }
            showRewardDialog(page, false)
        }
        if (reward > 0) {
            StaticHelpers.showToast(requireContext(), getString(R.string.ad_claimed_success, reward))
        }
    }

    override fun onConfigsUpdated(configs: Map<*, *>) {
        // Unchecked cast: every value is assumed to be an AdConfig.
        configs as Map<String, AdConfig>
        checkInConfig = configs["check_in"]
        val taskGroupConfig = configs["task_group_reward"]
        videoRewardConfig = taskGroupConfig
        // A task-group config with showNum 0 closes the dialog; state loss is allowed because this
        // callback can arrive after the fragment's state is saved.
        if (taskGroupConfig != null && taskGroupConfig.showNum == 0) {
            rewardDialog?.dismissAllowingStateLoss()
        }

        // Only ads of type 2 are listed on the page
        val rewardAds = configs.filterValues {
            it.advertisType == 2
        }.values.toMutableList()
        val model = viewModel
        val items = rewardAds.map {
            AdsItem(
                it.reward,
                it.showNum,
                it.nextAdIntervalTime,
                it.lastShowTime,
                it.id,
                it.page
            )
        }
        items.toString()
        // Emitting here reaches the adsGroupState subscription made in onViewCreated, on the main
        // thread.
        model.adsGroupState.onNext(AdsGroup(items))
    }

    override fun getScreenUrl(): String = "lottery"

    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "lottery")

    override fun onPageClosed(page: String, hasAd: Boolean) {
    }

    override fun onPageStateChanged(page: String, loadingState: LoadingState) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK; both conditions are needed before the page reloads.
        if (resultCode == -1 && requestCode == 111) {
            mStateHelper.showLoading()
            viewModel.refresh()
        }
    }

    @Subscribe
    fun onBindFinish(event: AccountSettingFragment.BindFinishEvent) {
        // Delivered only while registered, between onViewCreated and onDestroyView.
        viewModel.refresh()
    }

    override fun onDestroyView() {
        // Detached before the view is torn down so the RecyclerView no longer holds the
        // controller's adapter.
        binding.missionList.adapter = null
        super.onDestroyView()
        controller.release()
        // clear rather than dispose keeps the composite usable, since the fragment outlives its
        // view and onViewCreated adds new subscriptions to it.
        viewModelDisposables.clear()
        EventBus.getDefault().unregister(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Calendar permission request for the check-in reminder
        if (requestCode == 2020) {
            // A single denied result shows the explanation dialog and returns early, skipping the
            // reminder dialog; super is still called on that path.
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    val dialog = AlertDialog.Builder(requireContext())
                        .setMessage(getString(R.string.dialog_text_calendar_permission))
                        .setTitle(getString(R.string.dialog_title_permission))
                        .setPositiveButton(
                            R.string.dialog_button_grant_permission,
                            DialogClickListener(this, permissions, 2)
                        )
                        .create()
                    dialog.show()
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
                    return
                }
            }
            showCheckReminderDialog()
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // The task action fires only if the time away is strictly longer than taskSeconds.
        // Example: taskSeconds 30 and resuming 31000 ms after the pause gives 31000 > 30000, so
        // benefitId is emitted; at exactly 30000 it is not.
        pendingReward?.let { reward ->
            if (lastPauseTime > 0L && System.currentTimeMillis() - lastPauseTime > reward.taskSeconds * 1000L) {
                viewModel.taskAction.onNext(reward.benefitId)
            }
            pendingReward = null
        }
        if (mDialog.isShowing) {
            mDialog.dismiss()
        }
        // The flag is cleared first, so one request refreshes at most once.
        if (needsRefresh) {
            needsRefresh = false
            if (lastPauseTime == 0L) {
                mStateHelper.showLoading()
                viewModel.refresh()
            }
        }
        lastPauseTime = 0L
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDialog = LoadingDialog(requireContext())
        // Inside "home" the toolbar is hidden; from any other source it is shown for back
        // navigation.
        binding.toolbar.visibility = if (pageSource != "home") View.VISIBLE else View.GONE
        val stateHelper = StateHelper(binding.missionStatus)
        stateHelper.setErrorState(getString(R.string.error_hint_text_common), DialogClickListener(this, 1))
        mStateHelper = stateHelper

        val layoutManager = LinearLayoutManager(requireContext())
        val missionController = MissionController()
        missionController.setAdvancedTitle(getString(R.string.mission_advanced_title))
        missionController.setDailyTitle(getString(R.string.mission_daily_title))
        missionController.setReadingTitle(getString(R.string.rewards_reading_title))
        missionController.adClickedListener = MissionFragmentHandler(this, 10) as (AdsItem) -> Unit
        missionController.goReadingClickedListener = MissionFragmentAction(this, 4) as () -> Unit
        missionController.readingClickedListener = MissionFragmentHandler(this, 11) as (Int) -> Unit
        missionController.readChapterClaimListener = MissionFragmentHandler(this, 0) as (Int) -> Unit
        controller = missionController

        binding.missionList.adapter = controller.adapter
        binding.missionList.layoutManager = layoutManager
        // With no item animator, rebinding rows on each stream emission is not animated.
        binding.missionList.itemAnimator = null
        binding.toolbar.setNavigationOnClickListener(DialogClickListener(this, 0))
        binding.missionRefresh.setOnRefreshListener(MissionDelegate(this, 4))
        controller.setOnSignListener(MissionSignCallback(this))
        controller.setOnDailyListener(MissionFragmentHandler(this, 9) as (BenefitItem) -> Unit)
        controller.timerFinishedListener = MissionFragmentAction(this, 1) as () -> Unit

        // Every view-model stream is observed on the main thread and collected in viewModelDisposables so
        // onDestroyView can dispose them together.
        val pageDisposable = viewModel.missionState.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(MissionDelegate(MissionFragmentHandler(this, 1), 3))
            .subscribe()
        val signDisposable = viewModel.signResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(MissionDelegate(MissionFragmentHandler(this, 5), 5))
            .subscribe()
        val claimDisposable = viewModel.watchAdResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(MissionDelegate(MissionFragmentHandler(this, 6), 6))
            .subscribe()
        val dailyDisposable = viewModel.taskResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(MissionDelegate(MissionFragmentHandler(this, 7), 7))
            .subscribe()
        val adDisposable = viewModel.signState.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(MissionDelegate(MissionFragmentHandler(this, 8), 8))
            .subscribe()
        val timerDisposable = viewModel.adsGroupState.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(MissionDelegate(MissionFragmentHandler(this, 2), 0))
            .subscribe()
        val readingDisposable = viewModel.receiveResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(MissionDelegate(MissionFragmentHandler(this, 3), 1))
            .subscribe()
        val reminderDisposable = viewModel.calendarState.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(MissionDelegate(MissionFragmentHandler(this, 4), 2))
            .subscribe()
        // Grouped so onDestroyView can clear them all in one call.
        viewModelDisposables.addAll(
            pageDisposable,
            signDisposable,
            claimDisposable,
            dailyDisposable,
            adDisposable,
            timerDisposable,
            readingDisposable,
            reminderDisposable
        )
        // Paired with unregister in onDestroyView, so each created view registers once.
        EventBus.getDefault().register(this)
        // Configs are loaded only when WelfareManager has no received records yet.
        if (WelfareManager.instance.receivedRecords.isEmpty()) {
            ConfigLoader.load()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MissionListBinding {
        val missionBinding = MissionListBinding.bind(inflater.inflate(R.layout.fragment_mission, container, false))
        // Only non-home pages on API 35 or higher get an insets listener, and only if the layout
        // contains R.id.container.
        if (pageSource != "home" && Build.VERSION.SDK_INT >= 35) {
            val view = missionBinding.root.findViewById<View>(R.id.container)
            if (view != null) {
                ViewCompat.setOnApplyWindowInsetsListener(view, MissionDelegate(view, 9))
            }
        }
        return missionBinding
    }

    companion object {
        /** Read by the fragment's handlers before they act. */
        @JvmField
        val staticFlag = 0
    }
}
