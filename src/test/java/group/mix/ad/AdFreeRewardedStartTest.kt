package group.mix.ad

import androidx.fragment.app.FragmentActivity
import com.applovin.mediation.ads.MaxRewardedAd
import config.AppConfig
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
 * The reader's ad-free rewarded video from the start: the page's config (30 minutes) comes with the
 * ad pages' configs, its MAX rewarded unit loads, and watching it (the reader's showRewardedAd, what
 * the chapter ad's ad-free button calls) stores the ad-free time the reward grants.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AdFreeRewardedStartTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { StartRun.backend }
    }

    @Test fun watchingTheRewardedVideoGivesAdFreeReading() {
        // A device's clock is past the epoch's day (see ExitInterstitialStartTest).
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofDays(1))
        val run = StartRun()
        val main = run.launch()
        ReaderActivityNew.start(main, 101, 10101, "test")
        val reader = run.openNext(main) as FragmentActivity
        val fragment = reader.supportFragmentManager.fragments.filterIsInstance<ReaderFragmentNew>().single()
        StartRun.waitFor("the ad-free rewarded video loaded", 30) { fragment.hasRewardedAd() && fragment.rewardedAdConfig != null }
        val ad = MaxRewardedAd.getInstance("page-reader-rewarded")
        assertTrue(ad.isReady)

        fragment.showRewardedAd()
        assertFalse("the placeholder was shown", ad.isReady)
        val store = AppConfig.store
        val until = store.cacheStore.getLong(0, "${store.getUserId()}_reader_ad_free_time")
        val now = System.currentTimeMillis() / 1000 - AppConfig.serverTimeOffset()
        assertTrue("ad-free until $until, now $now", until in now + 29 * 60..now + 30 * 60)
    }
}
