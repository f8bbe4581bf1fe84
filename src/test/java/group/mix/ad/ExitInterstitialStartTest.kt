package group.mix.ad

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.ralsavio.CachedInterstitialAd
import com.applovin.mediation.ads.MaxInterstitialAd
import group.mix.ad.fragment.InterstitialAdMobActivity
import group.mix.ad.manager.MixAdManager
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderActivityNew
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderFragmentNew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/**
 * The reader's exit interstitial from the start: the reader's ad delegate has the ad pages' configs
 * fetched (FetchAdsConfigWorker), the page loads its MAX unit, and the reader's exit (its dialog recommending the
 * author's books) shows it; the interstitial's page closes once the ad is hidden.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ExitInterstitialStartTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { StartRun.backend }
    }

    @Test fun leavingTheReaderShowsThePagesLoadedInterstitial() {
        // The framework's emulated clock starts on the epoch's day, where a config time of 0 (never
        // fetched) reads as today (DateUtils.isToday): a device's clock is past it.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofDays(1))
        val run = StartRun()
        val main = run.launch()
        ReaderActivityNew.start(main, 101, 10101, "test")
        val reader = run.openNext(main)
        val fragment = (reader as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ReaderFragmentNew>().single()
        StartRun.waitFor("the exit interstitial loaded", 30) { fragment.adDelegate().hasAvailableAd("plug_screen") }
        val loaded = MixAdManager.coordinator.pool.getCachedAds("plug_screen").map { (it as CachedInterstitialAd).interstitialAd as MaxInterstitialAd }
        assertTrue(loaded.all { it.isReady })

        // The reader's exit (its page tap at the end): the recommend dialog, then its exit button.
        fragment.exitReader()
        StartRun.waitFor("the exit dialog") { fragment.childFragmentManager.findFragmentByTag("ExitReaderRecommendDialog") != null }
        val dialog = fragment.childFragmentManager.findFragmentByTag("ExitReaderRecommendDialog") as DialogFragment
        // It recommends the author's other book.
        StartRun.waitForTexts({ dialog.dialog!!.window!!.decorView }, "The Ninth Lantern")
        StartRun.click(dialog.dialog!!.findViewById<View>(R.id.tv_exit_reader))
        val ad = run.openNext(reader)
        assertTrue(ad is InterstitialAdMobActivity)
        assertTrue(reader.isFinishing)
        assertEquals("one loaded placeholder was shown", 1, loaded.count { !it.isReady })
        StartRun.waitFor("the interstitial closed after the ad") { ad.isFinishing }
    }
}
