package net.lorrefen.freenovel

import android.app.Application
import android.graphics.PointF
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.work.Configuration
import app.model.UserActionDialogData
import com.facebook.appevents.k
import config.AppConfig
import io.reactivex.Scheduler
import io.reactivex.android.plugins.RxAndroidPlugins
import java.util.concurrent.Callable

/**
 * The application: makes the service locator (API client, request headers, preferences) at start
 * and holds the state the whole app shares.
 */
class FreeNovelApp : Application(), Configuration.Provider {
    /** WorkManager starts on first use with the default configuration (the workers ActionDialogDelegateFragment and the receivers enqueue). */
    override val workManagerConfiguration: Configuration
        // Work runs in the app's own process (named after the package), also where the platform leaves the name unset.
        get() = Configuration.Builder().setDefaultProcessName(packageName).build()

    /** The action-dialog pops last fetched by ActionDialogWorker. */
    var adSession: UserActionDialogData? = null

    /** Where the floating audio view was last left, app-wide; 0,0 means never placed. */
    val touchPoint = PointF()
    val audioWindowPosition = PointF()

    /** The last deep link that reached the app; the main screen observes it. */
    val lifecycleState = MutableLiveData<Uri>()

    override fun onCreate() {
        super.onCreate()
        // One store is read under two names each: b/mPreferences (flags, push tokens) and
        // c_4/mPreferences2 (player and reader settings, version check time).
        k.mainPreferences = getSharedPreferences(packageName + "_preferences", MODE_PRIVATE)
        k.mPreferences = k.mainPreferences
        k.settingsPreferences = getSharedPreferences("settings", MODE_PRIVATE)
        k.mPreferences2 = k.settingsPreferences
        AppConfig.init(this)
        // Tracks the shown page, so a page coming back refreshes its pop delegate.
        registerActivityLifecycleCallbacks(ActivityTracker())
        // The common settings: the device's identity, channel, version and signing key, the novel folder, the reader's default style.
        kotlinx.coroutines.runBlocking { group.deny.free.config.CommonConfig.initCommon(this@FreeNovelApp) }
        // The analytics (SensorsData): the screens track through EventTracker.sensorsApi, which its init sets.
        // The id made at the first start is kept by the listener (SensorsInitListener) and passed back at the next ones.
        com.xm.analytics.EventTracker.identifyListener = StartupCallback(0)
        com.xm.analytics.EventTracker.init(
            AppConfig.userRepository().store.cacheStore.getString("distinct_id", ""), this, config.BuildParam(AppConfig.userId())
        )
        // A session error the server reports (codes 5003..5999, e.g. an expired sign-in) shows the login-expired alert.
        app.dispatch.ErrorHandler.subscribe(LoginExpiredAlertStarter(this))
        // The event loggers that SdkUtils' log calls use (the app's Facebook id and token are resources).
        com.facebook.FacebookSdk.setApplicationId(getString(R.string.facebook_app_id))
        com.facebook.FacebookSdk.setClientToken(getString(R.string.facebook_client_token))
        @Suppress("DEPRECATION") com.facebook.FacebookSdk.sdkInitialize(this)
        app.util.SdkUtils.mFbLogger = com.facebook.appevents.AppEventsLogger.newLogger(this)
        app.util.SdkUtils.mAnalytics = app.analytics.AnalyticsTracker(com.google.firebase.analytics.FirebaseAnalytics.getInstance(this))
        // The ads: the configs' cache on the ad API and database, and the MAX loader the pools and pages load through.
        group.mix.ad.manager.MixAdManager.adConfigCache = ralsavio.RalsaVioRepository(storage.StoreHolder.store)
        group.mix.ad.manager.MixAdManager.pendingPoolAds.clear()
        group.mix.ad.manager.MixAdManager.pendingPoolAds += ads2.AppLovinAdLoader().also { it.context = this }
        // The ads' event reports (AdEvents: revenue to Adjust, ad events to the analytics) are on.
        ads.AdEvents.tracker = app.data.dao.AppUtils()
        // A chain's error that no consumer takes (a refused request whose message the chain already shows,
        // one cancelled as its screen closes) is logged, not thrown on its thread.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { android.util.Log.w("FreeNovelApp", "Rx error not handled by its chain", it) }
        // The main-thread scheduler posts asynchronous messages (set before RxAndroid first makes it).
        @Suppress("UNCHECKED_CAST")
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(
            PostLaunchCallbacks(2) as io.reactivex.functions.Function<Callable<Scheduler>, Scheduler>
        )
    }

    companion object {
        const val defaultMode = 0
    }
}
