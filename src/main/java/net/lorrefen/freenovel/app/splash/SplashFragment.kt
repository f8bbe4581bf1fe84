/*
 * Runs the app's start screen. It enqueues background workers, then shows the privacy dialog until
 * the user accepts it. After that it either waits for a timeout or goes straight to the main
 * screen. With a network, scheduleTimeout starts SplashStepAction step 0 after 5 s, which shows
 * the open-screen ad with a step-2 callback; step 2 then navigates 200 ms later. Without a
 * network, or after a refusal, navigation happens at once. The handler and timeoutDisposables are
 * shared with SplashStepAction and cleared in onDestroyView, so nothing pending runs after the
 * view is gone.
 */
package net.lorrefen.freenovel.app.splash

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.o_2
import androidx.lifecycle.lifecycleScope
import androidx.work.ExistingWorkPolicy
import app.binding.SplashBinding
import app.home.more.DatabaseProvider
import com.elritix.data.database.AppDatabase
import com.facebook.appevents.k
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import core.AppConstants
import flags.FeatureFlags
import group.deny.free.config.CommonConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import navigation.MainNavigator
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class SplashFragment : BaseFragment<SplashBinding>(), ScreenAutoTracker {
    /**
     * Only ensureView sets this, and only on the path where a network is connected.
     */
    var dataLoaded = false
    /**
     * Created lazily on first use, which happens in onViewCreated.
     */
    val viewModel by lazy { getViewModel { SplashViewModel(AppConstants.appConfigRepository(), AppConstants.userRepository()) } }
    val timeoutDisposables = CompositeDisposable()
    private val timeoutMillis = 5_000L // 超时时间
    /**
     * SplashStepAction posts its delayed navigation on this main-thread handler. onDestroyView
     * removes all pending posts from it.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping queued posts stops a delayed navigation from calling requireActivity after the
        // view is destroyed.
        handler.removeCallbacksAndMessages(null)
        timeoutDisposables.clear()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // With REPLACE, a new enqueue replaces any pending worker of the same unique name, so
        // repeated launches keep at most one queued.
        if (FeatureFlags.isAdidReportEnabled()) {
            o_2.enqueueUniqueWorker(
                "ReportADIDWorker",
                null,
                AppConstants.workManager,
                "ReportADIDWorker",
                ExistingWorkPolicy.REPLACE,
            )
        }
        // While no user is stored the app signs in as a guest, by its device id (UuidLoginWorker). The
        // stored user is read first: the worker checks the store's user, which the store takes in from
        // the user table only after the start, so an earlier run would sign a guest in over it.
        io.reactivex.Completable.fromAction {
            // Runs on the io scheduler because it reads the database, which must stay off the main
            // thread.
            val userDao = ((viewModel.config.store.database.target as DatabaseProvider).wrapped as AppDatabase).getUserDao()
            // A null settings row counts as "no stored user", and only then is the guest login
            // queued.
            if (userDao.loadSettings() == null) {
                o_2.enqueueUniqueWorker("UuidLoginWorker", null, AppConstants.workManager, "UuidLoginWorker", ExistingWorkPolicy.REPLACE)
            }
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe()
        // On first open, the system-font preference is turned off before any reading screen uses
        // it.
        if (viewModel.config.isFirstOpen()) {
            val editor = k.mainPreferences.edit()
            editor.putBoolean("settings_system_font", false)
            editor.apply()
        }

        viewModel.config.store.cacheStore.getBoolean("privacy_switch", true)
        // The default is true, so the dialog appears on every launch until an accept stores false.
        if (viewModel.config.store.cacheStore.getBoolean("privacy_switch", true)) {
            val agreementDialog = PrivacyAgreementDialog()
            agreementDialog.agreementCallback = {
                if (it) {
                    // An accepted agreement is not shown again.
                    viewModel.config.store.cacheStore.putBoolean("privacy_switch", false)
                    requireContext().run {
                        val networkInfo =
                            (
                                getSystemService(
                                    Context.CONNECTIVITY_SERVICE,
                                ) as ConnectivityManager
                            ).activeNetworkInfo
                        // Online, the fragment marks data loaded and waits for the timeout before
                        // the ad step. Offline, it goes straight to the main screen.
                        if (networkInfo != null && networkInfo.isConnected) {
                            ensureView()
                            scheduleTimeout()
                        } else {
                            navigateToHomeOrFinish()
                        }
                    }
                } else {
                    // A refusal still goes on to the main screen but stores nothing, so the dialog
                    // is shown again on the next launch.
                    navigateToHomeOrFinish()
                }
            }
            // Because the dialog is shown through childFragmentManager, its lifetime follows this
            // fragment.
            agreementDialog.show(childFragmentManager, "PrivacyAgreementDialog")
        } else {
            requireContext().run {
                val networkInfo =
                    (
                        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    ).activeNetworkInfo
                if (networkInfo != null && networkInfo.isConnected) {
                    ensureView()
                    scheduleTimeout()
                } else {
                    navigateToHomeOrFinish()
                }
            }
        }
    }

    /**
     * After timeoutMillis runs step 0 on the main thread; the subscription lives in timeoutDisposables
     * so onDestroyView can cancel it.
     */
    fun scheduleTimeout() {
        Observable
            .timer(timeoutMillis, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { SplashStepAction(this, 0).invoke(it) }
            .subscribe()
            .let(timeoutDisposables::add)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): SplashBinding = SplashBinding.bind(inflater.inflate(R.layout.splash_frag, parent, false))

    override fun getScreenUrl(): String = "splash"

    override fun getTrackProperties(): JSONObject = o_2.jsonObjectOf("\$title", "splash")

    private fun ensureView() {
        // The flag is set inside lifecycleScope, so the launch is tied to this fragment's
        // lifecycle.
        lifecycleScope.launch {
            dataLoaded = true
        }
    }

    fun navigateToHomeOrFinish() {
        // If opening the main screen or finishing throws, for example when requireActivity fails
        // because the fragment is detached, the implicit-intent fallback runs instead.
        kotlin.runCatching {
            MainNavigator.openMain(requireActivity())
            requireActivity().finish()
        }.onFailure {
            // 启动失败
            val intent =
                Intent("open.page.HOME").apply {
                    // Setting the package limits the action to this app. If appContext is null,
                    // the fallback start is skipped.
                    `package` = CommonConfig.appContext?.packageName
                    // NEW_TASK is needed to start from a non-activity context. CLEAR_TASK removes
                    // any activities left in that task.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
            CommonConfig.appContext?.startActivity(intent)
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
