/*
 * Wraps real MAX SDK objects in CachedRewardedAd, CachedInterstitialAd and CachedNativeAd. It
 * checks isAvailable as the Robolectric looper clock moves, as the SDK ad loads, or as the native
 * load state is set. Format 1 marks a MAX ad.
 */
package app.ralsavio

import android.os.Looper
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import group.mix.ad.domain.LoadingState
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import java.time.Duration

/** Which cached ads the pool may hand out: the 50-minute age limit, MAX readiness and load state. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CachedAdAvailabilityTest {

    /**
     * Only the page differs between events; the other fields are fixed values.
     */
    private fun event(page: String) =
        AdEvent("u", page, "unit", "rewarded_video", "", "200", "max", "", 0.0, "", "", 0L, "USD", 0)

    /**
     * Advances the main looper's clock, which the cached ad's age is measured against.
     */
    private fun later(minutes: Long, seconds: Long = 0) =
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes).plusSeconds(seconds))

    @Test
    fun loadedMaxRewardedAdExpiresAfterFiftyMinutes() {
        val sdkAd = MaxRewardedAd.getInstance("reader_rewarded_adsfree-unit")
        val cached = CachedRewardedAd("reader_rewarded_adsfree", sdkAd, 1, event("reader_rewarded_adsfree"))
        assertFalse("a MAX ad that has not loaded is not handed out", cached.isAvailable())

        sdkAd.loadAd()
        // Lets the load finish so the SDK ad reports itself ready.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(cached.isAvailable())

        // The limit is inclusive: an age of 50:00 passes and 50:01 fails.
        later(50)
        assertTrue("exactly 50 minutes old still counts", cached.isAvailable())
        later(0, 1)
        assertFalse(cached.isAvailable())
    }

    @Test
    fun maxReadinessIsCheckedOnlyForMaxAds() {
        val notLoaded = MaxInterstitialAd("new_chapter-unit")
        // With format 1, an unloaded MAX ad fails on readiness alone.
        assertFalse(CachedInterstitialAd("new_chapter", notLoaded, 1, event("new_chapter")).isAvailable())
        // format 0 (AdMob) holds its own ad object; only its presence and age count
        assertTrue(CachedInterstitialAd("new_chapter", Any(), 0, event("new_chapter")).isAvailable())
        // With format 0, a null ad object is unavailable.
        assertFalse(CachedInterstitialAd("new_chapter", null, 0, event("new_chapter")).isAvailable())
    }

    @Test
    fun nativeAdNeedsItsAdAndLoadedState() {
        val loader = MaxNativeAdLoader("chapter_ads_native-unit")
        // This entry has format 1 and a non-null ad object, so below only the load state decides.
        val cached = CachedNativeAd("chapter_ads_native", Any(), 1, event("chapter_ads_native"), loader)
        assertFalse("still LOADING", cached.isAvailable())
        cached.loadingState = LoadingState.LOADED
        assertTrue(cached.isAvailable())
        // LOADED is not enough without an ad object.
        val empty = CachedNativeAd("chapter_ads_native", null, 1, event("chapter_ads_native"), loader)
        empty.loadingState = LoadingState.LOADED
        assertFalse(empty.isAvailable())
    }
}
