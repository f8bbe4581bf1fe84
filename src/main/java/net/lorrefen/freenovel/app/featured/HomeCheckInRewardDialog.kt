/*
 * Shows a full-width check-in result dialog that can only be closed with its button or by a timed
 * dismiss. setupViews subscribes to the CheckInViewModel streams, and a message or a successful
 * task sets the title and then dismisses. Taps on the watch-ad area ask adDelegate to show the
 * "check_in" ad. This dialog registers as the delegate's AdPageListener and gets ad events and
 * configs back through it. Ad configs come in through onConfigsUpdated and go out again through
 * viewModel.rewardAds into rewardState. The timed dismiss runs on a main-thread Handler, which
 * onPause clears and onResume posts again.
 */
package net.lorrefen.freenovel.app.featured

import ads.pool.AdConfig
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.o_2
import androidx.fragment.app.viewModels
import checkin.CheckInViewModel
import com.xm.analytics.EventTracker as SensorsTracker
import fragmentlazy.FragmentLazy
import androidx.lifecycle.ViewModelProvider
import group.mix.ad.domain.LoadingState
import group.mix.ad.fragment.AdDelegateFragment
import group.mix.ad.fragment.AdPageListener
import java.util.concurrent.TimeUnit
import app.loading.LoadingDialog
import net.lorrefen.freenovel.BaseDialogFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.comment.dialog.CommentDialogSupplier
import schedulers.MainSchedulers
import app.binding.CheckinSuccessDialogBinding
import app.welfare2.AdsGroup
import app.welfare2.AdsItem

class HomeCheckInRewardDialog : BaseDialogFragment<CheckinSuccessDialogBinding>(), AdPageListener {
    val adDelegate: AdDelegateFragment by FragmentLazy(this, { androidx.work.impl.model.f_2.newAdDelegateFragment(CommentDialogSupplier(5).invoke() as List<String>) }, 1)
    val viewModel: CheckInViewModel by viewModels(factoryProducer = { CommentDialogSupplier(6).invoke() as ViewModelProvider.Factory })
    /**
     * This field and checkInConfig hold the entries for "task_group_reward" and "check_in" from
     * the last config map received in onConfigsUpdated.
     */
    var taskGroupRewardConfig: AdConfig? = null
    var checkInConfig: AdConfig? = null
    var loadingDialog: LoadingDialog? = null
    var selectedTab = 0
    var pendingCount = 0
    var claimedCount = 0
    /**
     * Stores the first value of the last taskSuccess pair. onPageEvent takes a parameter with the
     * same name, so that method does not write this field.
     */
    var lastRewardCount = 0
    /**
     * Holds the latest AdsGroup from viewModel.rewardAds, including the groups that
     * onConfigsUpdated emits.
     */
    var rewardState: AdsGroup? = null
    /** The dismiss that showMessage schedules; taken off while the dialog is paused, posted again as it resumes. */
    val dismissHandler = Handler(Looper.getMainLooper())
    val dismissTask = Runnable { dismiss() }
    /**
     * Once true it stays true, so every resume after a message posts the dismiss again.
     */
    var dismissPending = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)

    override fun onStart() {
        super.onStart()
        // The window's width and height are set here in onStart, after the window has been
        // created.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog?.setCanceledOnTouchOutside(false)
        // Returning true only for the back key's release consumes the event, so back never cancels
        // the dialog. Together with the outside-touch setting, this leaves the close button and
        // the timed dismiss as the only ways out.
        dialog?.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode: Int, event: KeyEvent ->
            return@OnKeyListener keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
        })
    }

    override fun onResume() {
        super.onResume()
        // A message shown before a pause closes the dialog 2.5 seconds after it resumes.
        if (dismissPending) dismissHandler.postDelayed(dismissTask, 2500)
    }

    override fun onPause() {
        // Once paused the state may be saved, and a dismiss would commit after it.
        dismissHandler.removeCallbacks(dismissTask)
        super.onPause()
    }

    override fun setupViews() {
        // The show event with task_id "check_in" is tracked every time setupViews runs.
        val properties = o_2.jsonObjectOf("task_id", "check_in")
        SensorsTracker.sensorsApi?.track("task_popup_show", properties)

        loadingDialog = LoadingDialog(requireContext())

        // Registering lets adDelegate call onPageEvent, onPageClosed and onConfigsUpdated on this
        // dialog.
        adDelegate.addCallback(this)

        disposables.add(
            viewModel.checkinMessage.hide()
                .observeOn(MainSchedulers.mainThread())
                .doOnNext { message ->
                    showMessage(message)
                }
                .subscribe()
        )
        disposables.add(
            viewModel.checkInAdsTaskState.hide()
                .observeOn(MainSchedulers.mainThread())
                .doOnNext {

                }
                .subscribe()
        )
        // The reward count is stored before the title changes. The success title then starts the
        // same timed dismiss as any other message.
        disposables.add(
            viewModel.taskSuccess.hide()
                .observeOn(MainSchedulers.mainThread())
                .doOnNext { pair ->
                    lastRewardCount = pair.first
                    showMessage(getString(R.string.claim_success_title))
                }
                .subscribe()
        )
        disposables.add(
            viewModel.rewardAds.hide()
                .observeOn(MainSchedulers.mainThread())
                .doOnNext { adsGroup ->
                    rewardState = adsGroup
                }
                .subscribe()
        )

        binding.closeButton.setOnClickListener {
            dismiss()
        }

        // Throttled clicks on the "watch ad" area
        disposables.add(
            com.facebook.appevents.cloudbridge.c_2.clicks(binding.watchAdParent)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    // throttleFirst lets the first tap through and drops the others for 300 ms.
                    // For taps at 0, 100 and 350 ms, the ad is shown at 0 and at 350.
                    adDelegate.showAdForPage("check_in")
                }
        )
    }

    override fun onPageStateChanged(page: String, loadingState: LoadingState) {

    }

    override fun onPageEvent(lastRewardCount: Int, page: String) {
        if (page == "check_in") {
            // The copy with checkInAdValid set to 0 is emitted only if the subject already has a
            // value, so a check-in state that has not arrived yet is never made up here.
            viewModel.checkInAdsTaskState.run {
                if (hasValue()) {
                    value?.let { checkin ->
                        onNext(checkin.copy(checkInAdValid = 0))
                    }
                }
            }
        }
        // A toast appears only for a positive count, formatted into the ad_claimed_success string.
        if (lastRewardCount > 0) {
            com.bumptech.glide.c_2.showToast(requireContext(), getString(R.string.ad_claimed_success, lastRewardCount))
        }
    }

    override fun onPageClosed(page: String, hasAd: Boolean) {
    }

    override fun onConfigsUpdated(configs: Map<*, *>) {
        // The "as AdConfig?" casts give null for missing keys and throw for values that are not
        // AdConfig.
        checkInConfig = configs["check_in"] as AdConfig?
        taskGroupRewardConfig = configs["task_group_reward"] as AdConfig?
        val rewardConfigs = configs.values.filterIsInstance<AdConfig>().filter { it.advertisType == 2 }
        viewModel.rewardAds.onNext(
            AdsGroup(
                rewardConfigs.map {
                    AdsItem(it.reward, it.showNum, it.nextAdIntervalTime, it.lastShowTime, it.id, it.page)
                }
            )
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CheckinSuccessDialogBinding {
        // The layout is inflated with attachToRoot false, so the dialog framework attaches the
        // root view itself.
        return CheckinSuccessDialogBinding.bind(inflater.inflate(R.layout.checkin_success_dialog, container, false))
    }

    fun showMessage(string: String) {
        binding.successTitle.text = string
        // The delayed dismiss waits for the title view's next frame, then 2.5 seconds, so the new
        // text is visible before closing. Each call schedules its own dismiss, so two messages
        // give two dismiss calls. While paused the dismiss waits for onResume.
        binding.successTitle.post {
            dismissPending = true
            if (isResumed) dismissHandler.postDelayed(dismissTask, 2500)
        }
    }
}
