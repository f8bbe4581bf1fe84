/*
 * Base screen that attaches the action-dialog fragment, routes back presses through its exit pops,
 * may start an in-app review, and queues daily VIP rewards work. The fragment is found or created
 * by tag with the activity's simple class name as its page. The back key always goes to
 * onBackPressed, which closes the screen only when tryDismissActionDialog showed nothing.
 */
package net.lorrefen.freenovel

import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.work.ExistingWorkPolicy
import com.facebook.appevents.k
import com.google.android.play.core.review.ReviewManagerFactory
import com.moloco.sdk.internal.publisher.v_2
import config.AppConfig
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderActivityNew
import net.lorrefen.freenovel.app.splash.SplashActivity
import util.isTheSameDay
import work.AppConstants

abstract class BaseActivity : BaseConfigActivity() {

    /**
     * Reuses a fragment already held under the tag, for example after recreation; otherwise adds a
     * new one, and the lazy cache means the asynchronous commit never needs a second lookup.
     */
    val actionDialogFragment: Fragment? by lazy {
        if (supportFragmentManager.findFragmentByTag("action_dialog_tag") == null) {
            val fragment = ActionDialogDelegateFragment()
            fragment.arguments = Bundle().apply {
                putString("page", this@BaseActivity.javaClass.simpleName)
            }
            supportFragmentManager.beginTransaction()
                .add(fragment, "action_dialog_tag")
                .commit()
            return@lazy fragment
        }
        supportFragmentManager.findFragmentByTag("action_dialog_tag")
    }

    companion object {
        const val DEFAULT_INT = 0

        /**
         * Returns true when a dialog was shown, which means the back press is consumed. Without
         * checkPageExit only the general exit pop is tried; with it, the page's "exit_from_free"
         * (isActivity) or "exit_from_vip" action is tried first, then the general exit.
         */
        @JvmStatic
        fun tryDismissActionDialog(
            activity: BaseActivity,
            isActivity: Boolean = false,
            isApp: Boolean = false,
            checkPageExit: Boolean = false
        ): Boolean {
            val fragment = activity.actionDialogFragment
            if (fragment != null && fragment is ActionDialogDelegateFragment) {
                val f = fragment
                if (!checkPageExit) {
                    return f.tryShowExitDialog(isApp)
                } else {
                    val page = f.page
                    val session = f.getApp().adSession
                    val p = session?.pops?.get(page)
                    if (page.isNotEmpty() && session != null && p != null) {
                        if (f.tryShowDialog(
                                page,
                                p,
                                if (isActivity) "exit_from_free" else "exit_from_vip"
                            )
                        ) {
                            return true
                        }
                    }
                    if (f.tryShowExitDialog(isApp)) {
                        return true
                    }
                }
            }
            return false
        }
    }

    override fun onBackPressed() {
        // Default arguments: only the page's general exit pop, never the app-level one.
        if (tryDismissActionDialog(this)) {
           return
        }
        super.onBackPressed()
    }

    /**
     * Final, so every subclass sends the back key through onBackPressed and reports it as handled.
     */
    final override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // The page's pop delegate is made as the page shows (attached before any back press uses it).
        actionDialogFragment
        // The review path runs only when "show_app_store_dia" is unset and "into_reader_num" is at
        // least 2, so a count of 1 skips it; reader and splash screens never ask.
        if (!k.mainPreferences.getBoolean("show_app_store_dia", false) && k.mainPreferences.getInt(
                "into_reader_num",
                0
            ) >= 2
        ) {
            if (this.javaClass == ReaderActivityNew::class.java) {
                return
            }
            if (this.javaClass == SplashActivity::class.java) {
                return
            }
            // A cached review info launches the flow at once; without one, a request is started
            // and its result is cached on success for a later onResume.
            val reviewInfo = v_2.reviewInfo
            if (reviewInfo != null) {
                val task = v_2.reviewManager?.launchReviewFlow(this, reviewInfo)?.addOnCompleteListener { }
                if (task != null) {
                    return
                }
            }
            val context = applicationContext
            if (v_2.reviewInfo == null) {
                val manager = ReviewManagerFactory.create(context)
                v_2.reviewManager = manager
                val request = manager.requestReviewFlow()
                request.addOnCompleteListener {
                    if (request.isSuccessful) {
                        v_2.reviewInfo = request.result
                    }
                }
                return
            }
        }
    }

    /**
     * Final, so the rewards check runs on every start of every subclass.
     */
    final override fun onStart() {
        super.onStart()
        AppConfig.repository().store.let {
            val lastTime = it.cacheStore.getLong(0L, "last_got_vip_rewards_time:${it.getUserId()}")
            val currentTime = System.currentTimeMillis()

            // Skips for non-VIP users, or when a reward time is stored for this user and falls on
            // today's date; 0 means no reward yet, so the work is queued.
            if (!AppConfig.isVip() || (lastTime != 0L && lastTime.isTheSameDay(
                    currentTime
                ))
            ) {
                return@let
            }
            val getVipDailyRewardsRequest = AppConstants.createWorkRequest(
                "GetVipDailyRewardsWorkerFox",
                null
            )

            // REPLACE swaps any pending work with the same unique name for this new request, so
            // repeated starts do not pile up.
            AppConstants.workManager.beginUniqueWork(
                "GetVipDailyRewardsWorkerFox",
                ExistingWorkPolicy.REPLACE,
                getVipDailyRewardsRequest
            ).enqueue()

            AppConstants.getWorkInfoLiveData(getVipDailyRewardsRequest.id).observe(
                this@BaseActivity
            ) { }
        }
    }
}
