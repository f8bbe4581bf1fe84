package group.mix.ad

import androidx.fragment.app.FragmentActivity
import com.applovin.mediation.ads.MaxRewardedAd
import group.mix.ad.manager.MixAdManager
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderActivityNew
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderFragmentNew
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/**
 * The reader's ad-free rewarded video from the start: the page's config comes with the ad pages'
 * configs, its MAX rewarded unit loads into the page's cache, and the reader's showRewardedAd (what
 * the chapter ad's ad-free button calls) consumes and shows it; the reward the stand-in reports
 * gives the page's 30 minutes of ad-free reading, and its revenue is reported to Adjust.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AdFreeRewardedStartTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { StartRun.backend }
    }

    @Test fun theReadersRewardedVideoLoadsAndShows() {
        // A device's clock is past the epoch's day (see ExitInterstitialStartTest).
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofDays(1))
        val run = StartRun()
        val main = run.launch()
        ReaderActivityNew.start(main, 101, 10101, "test")
        val reader = run.openNext(main) as FragmentActivity
        val fragment = reader.supportFragmentManager.fragments.filterIsInstance<ReaderFragmentNew>().single()
        StartRun.waitFor("the ad-free rewarded video loaded", 30) { fragment.hasRewardedAd() }
        val ad = MaxRewardedAd.getInstance("page-reader-rewarded")
        assertTrue(ad.isReady)

        fragment.showRewardedAd()
        assertFalse("the placeholder was shown", ad.isReady)
        assertTrue(MixAdManager.coordinator.pool.getCachedAds("reader_rewarded_adsfree").none { it.isAvailable() })
        val expiry = config.AppConfig.appConfigRepository().getReaderAdFreeTime()
        assertTrue("ad-free until $expiry", expiry > System.currentTimeMillis() / 1000 + 29 * 60)
        assertTrue(com.adjust.sdk.Adjust.adRevenues.any { it.adRevenueUnit == "page-reader-rewarded" && it.adRevenuePlacement == "reader_rewarded_adsfree" })
    }
}
