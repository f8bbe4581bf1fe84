/*
 * Shows a native ad handed off through AdEvents full screen, behind a countdown skip control, and
 * reports its impression, revenue, clicks, reward and close. start stores the caller's request in
 * pendingCallbacks under the page key and launches the activity. onCreate claims the handoff
 * matching the cache key, renders it and starts the countdown once the container is laid out.
 * handleEvent finds that request and acts by its kind: 0 for a fragment-driven ad, any other value
 * for an app-open ad with a dismiss callback. onDestroy clears the handoff and the request,
 * sending the close itself if the skip control never did.
 */
package group.mix.ad.fragment

import admobnative.AdmobNativeBinder
import ralsavio.AdStateEvent
import app.ralsavio.CachedNativeAd
import ads.AdEventBus
import ads.AdEvents
import ads.PendingAds
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.nativead.NativeAd
import group.mix.ad.domain.AdState
import group.mix.ad.manager.MixAdManager
import group.mix.ad.view.MixCountDownSkipView
import group.mix.ad.view.native_.MixFullScreenNativeAdView
import app.nativead.FullscreenNativeAd
import nativead.AdRenderer
import net.lorrefen.freenovel.R
import util.AdUtils

/**
 * Fullscreen activity for presenting native/appopen ads.
 *
 * This Activity displays native ads in fullscreen mode with lifecycle management and
 * countdown handling. It supports both AdMob and MAX native ad formats.
 *
 * Features:
 * - Fullscreen immersive mode
 * - Countdown timer with skip functionality
 * - Cleanup of pending ad references
 */
class MixNativeAdActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any early return, so onDestroy can always clear it.
     */
    private lateinit var adContainer: FrameLayout

    // Ad configuration
    private var pageKey: String = ""
    private var cacheKey: String = ""
    private var adType: String = "native"
    /**
     * Milliseconds; a matching config item's countdownDur can replace it in onCreate.
     */
    private var countdownMillis: Long = 5000L

    // Set once the skip control has delivered the close event.
    private var closeHandled = false


    companion object {
        /**
         * Holds requests from start, keyed by page key and read by handleEvent. A second start for
         * the same page replaces the first, and onDestroy removes the entry. Access is locked on
         * the companion object, which is what this refers to inside start.
         */
        val pendingCallbacks = mutableMapOf<String, AdDelegateFragmentRequest>()

        /**
         * Shows the handed-off native ad (cacheKey, from AdEvents.startHandoff) full screen for
         * the page; the request's callback is told when it ends.
         */
        fun start(activity: android.app.Activity, pageKey: String, cacheKey: String, adType: String, request: AdDelegateFragmentRequest) {
            synchronized(this) { pendingCallbacks[pageKey] = request }
            activity.startActivity(
                android.content.Intent(activity, MixNativeAdActivity::class.java)
                    .putExtra("ad_page_key", pageKey)
                    .putExtra("ad_cache_key", cacheKey)
                    .putExtra("ad_type", adType),
            )
        }
    }

    /**
     * The window feature and fullscreen flags are set before super.onCreate and setContentView,
     * since a window feature must be requested before content is added.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Setup fullscreen immersive mode
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_full_screen_mix_native)

        // Hide system UI for immersive experience
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or (
                View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                )

        // Initialize views
        adContainer = findViewById(R.id.ad_container)
        val countdownView = findViewById<MixCountDownSkipView>(R.id.countdown_skip)

        // Extract intent extras
        intent?.let { safeIntent ->
            pageKey = safeIntent.getStringExtra("ad_page_key") ?: ""
            cacheKey = safeIntent.getStringExtra("ad_cache_key") ?: ""
            adType = safeIntent.getStringExtra("ad_type") ?: "native"
            // start never puts this extra, so its launches use the 5000 ms default unless the
            // config replaces it.
            countdownMillis = safeIntent.getLongExtra("countdown_duration_millis", 5000L)
        }

        // Validate required parameters
        if (cacheKey.isEmpty()) {
            // finish only schedules the close; onCreate keeps running to the handoff lookup below.
            finish()
        }

        // Retrieve handoff ad
        val handoff = synchronized(AdEvents) {
            // The handoff is taken only when its key equals cacheKey and its ad is still
            // available. A matching but unavailable one is cleared so it cannot be shown later,
            // under the same lock onDestroy uses.
            AdEvents.handoff.let { item ->
                if (item != null && item.key == cacheKey) {
                    if (item.ad.isAvailable()) {
                        item
                    } else {
                        AdEvents.clearHandoff(cacheKey)
                        null
                    }
                } else null
            }
        } ?: run {
            // Without a usable handoff nothing is rendered or tracked, yet onDestroy still sends
            // the close event to any pending request for the page.
            finish()
            return
        }

        // Setup ad type from handoff if available
        val handoffType = handoff.sourceAdType.ifEmpty { adType }
        adType = handoffType

        // Calculate effective countdown duration
        var effectiveCountdownMillis = countdownMillis
        val config = MixAdManager.ralsaVioConfig
        if (config != null && config.enabled) {
            // When the config is enabled, the first item whose adType matches (ignoring case) sets
            // the countdown from seconds: countdownDur 3 gives 3000 ms, and a negative value gives
            // 0. With no match, or a disabled config, the intent value stays.
            config.items.firstOrNull { item ->
                item.adType.equals(handoffType, ignoreCase = true)
            }?.let { item ->
                effectiveCountdownMillis = 1000L * item.countdownDur.coerceAtLeast(0)
            }
        }
        countdownMillis = effectiveCountdownMillis

        // Create native wrapper and render ad
        val nativeWrapper = MixFullScreenNativeAdView(this, null).apply {
            val cachedAd = handoff.ad
            removeAllViews()
            isNightMode = false

            // An AdMob NativeAd gets AdmobNativeBinder and a MAX MaxAd gets FullscreenNativeAd
            // with the ad's loader. Any other object leaves renderer null, so nothing is drawn,
            // though the countdown and tracking still run.
            val renderer: AdRenderer? = when (val nativeAd = cachedAd.nativeAd) {
                is NativeAd -> AdmobNativeBinder(nativeAd)
                is MaxAd -> FullscreenNativeAd(cachedAd.nativeAdLoader, nativeAd)
                else -> null
            }.also {
                it?.showAd(this, isNightMode)
            }

            nativeAdRenderer = renderer
        }

        // Add native wrapper to container
        adContainer.removeAllViews()
        adContainer.addView(nativeWrapper, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))

        // Setup countdown view
        countdownView.apply {
            // The control stays hidden and cannot be tapped until the posted block below starts
            // the countdown.
            visibility = View.INVISIBLE
            isEnabled = false
            isClickable = false
            setOnClickListener {
                handleEvent("skip_click")
                // Set after handleEvent and before finish, so onDestroy does not send a second
                // close.
                closeHandled = true
                finish()
            }
            setOnCountDownFinish {
                // Reaching zero does not close the screen; it only lets handleEvent record a
                // reward.
                handleEvent("countdown_finish")
            }
        }

        // Start countdown once the container has been laid out
        adContainer.post {
            with(countdownView) {
                // setTime takes whole seconds, and integer division drops the remainder, so 1500
                // ms shows as 1.
                setTime(countdownMillis / 1000L)
                start()
                isEnabled = true
                isClickable = true
                visibility = View.VISIBLE
            }
        }

        // Mark ad as initialized
        PendingAds.initialized = true

        // Track ad impression
        AdEvents.trackAdImpression(
            handoff.ad.adEvent?.copy(
                page = AdUtils.pageFromKey(pageKey),
                adType = adType
            )
        )

        // Setup revenue tracking
        handoff.ad.nativeAdLoader.setRevenueListener { ad ->
            AdEvents.trackAdRevenue(
                handoff.ad.adEvent?.copy(
                    page = AdUtils.pageFromKey(pageKey),
                    adType = adType,
                    price = AdUtils.revenueOf(ad.revenue)
                )
            )
        }

        // Setup click listeners
        adContainer.setOnClickListener {
            AdEvents.trackAdClick(
                handoff.ad.adEvent?.copy(
                    page = AdUtils.pageFromKey(pageKey),
                    adType = adType
                )
            )
        }
    }

    override fun onDestroy() {
        adContainer.removeAllViews()
        super.onDestroy()

        // Reset initialization state
        PendingAds.initialized = false

        // Clear handoff
        synchronized(AdEvents) {
            // Cleared under the same AdEvents lock as the lookup in onCreate.
            AdEvents.clearHandoff(cacheKey)
        }

        // Deliver the close event when the activity ends without the skip control
        if (!closeHandled) {
            // Marking first means this close is delivered at most once per instance.
            closeHandled = true
            handleEvent("skip_click")
        }

        // Clean up callback references
        synchronized(Companion) {
            // Removed after the last handleEvent, so later calls for the page find nothing and
            // return.
            pendingCallbacks.remove(pageKey)
        }
    }

    fun handleEvent(callback: String) {
        val callbackRec = synchronized(Companion) {
            pendingCallbacks[pageKey]
        } ?: return
        // For kind 0 the request's tag is the cache key, its target a CachedNativeAd and its
        // handler the AdDelegateFragment. Any other kind keeps the dismiss callback in target and
        // the ad in handler. A request built any other way fails these casts.
        when (callbackRec.kind) {
            0 -> {
                // This local cacheKey is the request's tag and shadows the field; analytics and
                // dispatch use it as the page key.
                val cacheKey = callbackRec.tag
                val cachedAd = callbackRec.target as CachedNativeAd
                val fragment = callbackRec.handler as AdDelegateFragment
                when (callback) {
                    "countdown_finish" -> {
                        // Track reward for video ads
                        if (adType == "rewarded_video") {
                            // A reward is tracked only from the countdown's end on a
                            // rewarded_video ad, never from skip_click.
                            AdEvents.trackAdReward(
                                cachedAd.adEvent?.copy(
                                    page = AdUtils.pageFromKey(cacheKey),
                                    adType = AdUtils.adTypeFromKey(cacheKey)
                                )
                            )
                        }
                    }

                    "skip_click" -> {
                        if (adType == "rewarded_video") {
                            // On close, a rewarded_video ad asks the fragment to load rewards for
                            // the page, whether or not the countdown finished.
                            fragment.loadRewards(cacheKey)
                        }
                        AdEvents.trackAdClose(
                            cachedAd.adEvent?.copy(
                                page = AdUtils.pageFromKey(cacheKey),
                                adType = AdUtils.adTypeFromKey(cacheKey)
                            )
                        )

                        // Notify listeners
                        AdDelegateFragment.dispatchAdEvent(fragment, cacheKey, 4)
                        // After the listeners get event code 4, the page is marked shown and the
                        // manager's adCoordinator is cleared.
                        AdDelegateFragment.onPageShown(cacheKey)
                        MixAdManager.adCoordinator = null
                    }
                }
            }
            else -> {
                val cacheKey = callbackRec.tag
                val onDismissedCallback = callbackRec.target as (Boolean) -> Unit
                val cachedAd = callbackRec.handler as CachedNativeAd
                when (callback) {
                    "countdown_finish" -> {
                        // Let user close manually
                    }

                    "skip_click" -> {
                        // Dismiss app open ad
                        AdEventBus.publishState(
                                cacheKey,
                                "native",
                                AdState.DISMISS
                        )
                        // The pending entry is removed before the dismiss callback runs with true,
                        // and the close is then tracked under the fixed type appopen.
                        PendingAds.removePending(cacheKey)
                        onDismissedCallback.invoke(true)
                        AdEvents.trackAdClose(
                            cachedAd.adEvent?.copy(
                                page = AdUtils.pageFromKey(cacheKey),
                                adType = "appopen"
                            )
                        )
                    }
                }
            }
        }
    }
}
