package net.lorrefen.freenovel.app.audio.ui

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import app.audio.SleepTimerAction
import app.audio.session.PlaybackSession
import app.model.UserProfile
import app.home.epoxy.BookGridItemModel
import app.loadmore.HomeFragment
import backend.Backend
import com.google.android.exoplayer2.Player
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import config.AppConfig
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.audio.SessionLink
import net.lorrefen.freenovel.app.audio.model.PlaybackState
import net.lorrefen.freenovel.app.audio.service.ReaderAudioService
import net.lorrefen.freenovel.app.featured.FeaturedFragment
import net.lorrefen.freenovel.app.home.epoxy_models.BookGridItem
import net.lorrefen.freenovel.app.main.MainActivity
import net.lorrefen.freenovel.app.reader.dialog.AdRemoveTipsDialog
import net.lorrefen.freenovel.app.reader.new_refactor.PageDataItem
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderActivityNew
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderFragmentNew
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Audio books from the start: the player page, its service and the floating mini-player. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [SessionLink::class, SessionLink.Session::class, SessionLink.Controller::class])
class AudioPlayerTest {
    companion object {
        val backend: Backend get() = StartRun.backend
        @BeforeClass @JvmStatic fun startBackend() { StartRun.backend }
    }

    @After fun signOut() {
        StartRun.signOut()
        SessionLink.reset()
    }

    @Test fun featuredShowsTheMiniPlayerWhileAnAudioBookIsSaved() {
        SessionLink.serve()
        // A fresh install first signs in as a guest: the saved chapter is the guest's.
        StartRun().launch()
        com.facebook.appevents.k.saveAudioProgress(AppConfig.userId(), 101, 10102L, 0L)
        val run = StartRun()
        val main = run.launch() as MainActivity
        val featured = main.supportFragmentManager.findFragmentByTag(main.tabPages[1])!!
        val mini = featured.childFragmentManager.findFragmentByTag("AudioDialog") as AudioDialogFragment
        // Its play button opens the player page on the saved chapter.
        StartRun.click(mini.playButton!!)
        val page = (run.openNext(main) as AudioActivity)
        assertEquals(101 to 10102, page.bookId to page.chapterId)
    }

    /** The mini-player's play button toggles the session (play, then pause) only for a profile with isAuthor (user_identity 1) whose VIP time runs:
     *  Mara (user 9), signed in before the main screen opens (its view model takes the profile the store replays). */
    @Test fun miniPlayerPausesThePlayingChapterForAnAuthor() {
        val service = SessionLink.serve()
        com.facebook.appevents.k.saveAudioProgress(9, 101, 10101L, 0L)
        StartRun().launch()
        StartRun.signIn("mara@example.org", "mara-pass")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun mini() = main.supportFragmentManager.findFragmentByTag(main.tabPages[1])?.childFragmentManager?.findFragmentByTag("AudioDialog") as AudioDialogFragment?
        StartRun.waitFor("the author's mini-player") { mini()?.playerReady == true }
        val mini = mini()!!
        // The session's states reach the mini-player as they come: its button is tapped again as soon as it plays.
        var paused = false
        mini.playerController!!.playbackStateData.observeForever { state ->
            if (state?.state == PlaybackStateCompat.STATE_PLAYING && !paused) {
                paused = true
                assertEquals("10101", mini.playerController!!.metadataData.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))
                StartRun.tapAsShown(mini.playButton!!)
            }
        }
        StartRun.click(mini.playButton!!)
        StartRun.waitFor("chapter 10101 playing, then the pause") { paused }
        assertTrue(!service.player.playWhenReady)
    }

    /** The player page as a user opens it, Ana signed in: Featured's Male channel, the play icon of its audio-book row (HomeController kind 12 to DatabaseProvider). */
    private fun playerPage(): AudioFragment {
        val run = StartRun()
        val main = run.launch() as MainActivity
        StartRun.signIn("ana@example.org", "ana-pass")
        val featured = main.supportFragmentManager.findFragmentByTag("FeaturedFragment") as FeaturedFragment
        StartRun.waitForTexts({ featured.view }, "Male")
        featured.binding.mainTypePager.currentItem = 1
        fun home() = featured.childFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull { it.view != null && it.arguments?.getString("channel_id") == "1" }
        fun row() = home()?.exclusiveController?.adapter?.copyOfModels?.indexOfFirst { (it as? BookGridItemModel)?.recommend?.name == "Audio books" } ?: -1
        StartRun.waitFor("the audio-book row") { row() >= 0 }
        val list = home()!!.requireView().findViewById<RecyclerView>(R.id.home_page_list)
        list.scrollToPosition(row())
        var cell: BookGridItem? = null
        StartRun.waitFor("the audio book's cell") { cell = list.findViewHolderForAdapterPosition(row())?.itemView as? BookGridItem; cell != null }
        assertEquals(101, cell!!.book.id)
        StartRun.click(cell!!.findViewById<View>(R.id.iv_play).also { assertTrue(it.isShown) })
        val page = (run.openNext(main) as AudioActivity).supportFragmentManager.findFragmentByTag("AudioFragment") as AudioFragment
        // Without the ad-free benefit the page asks first; confirming plays.
        StartRun.waitFor("the ad-removal tip") { page.childFragmentManager.findFragmentByTag("AdRemoveTipsDialog") != null }
        StartRun.click((page.childFragmentManager.findFragmentByTag("AdRemoveTipsDialog") as AdRemoveTipsDialog).binding.btnDialogConfirm)
        return page
    }

    private fun playing(page: AudioFragment) =
        page.audioViewModel.session.metadataData.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)

    private fun playedToItsEnd(page: AudioFragment, service: ReaderAudioService) =
        StartRun.waitFor("chapter 10101 played to its end", 40) { playing(page) == "10101" && service.player.playbackState == Player.STATE_ENDED }

    @Test fun playerPagePlaysSeeksAndMovesBetweenChapters() {
        val service = SessionLink.serve()
        val page = playerPage()
        playedToItsEnd(page, service)
        assertEquals("The Iron Garden", page.binding.collapsingToolbar.title)
        assertEquals(3000, page.binding.sbAudioProgress.max)
        // The service's notification shows the book and the chapter.
        val shown = shadowOf(page.requireContext().getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(listOf("The Iron Garden" to "Chapter 1"),
            shown.map { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() to it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() })

        StartRun.click(page.binding.ibAudioNext)
        // "Previous" steps from the chapter the page holds, which follows the session once the new item's duration is known.
        StartRun.waitFor("chapter 10102") { playing(page) == "10102" && page.audioViewModel.chapterId == 10102 }
        StartRun.click(page.binding.ibAudioPre)
        StartRun.waitFor("chapter 10101 again", 40) { playing(page) == "10101" && service.player.playbackState == Player.STATE_ENDED }

        var seekedTo = -1L
        service.player.addListener(object : Player.Listener {
            override fun onPositionDiscontinuity(old: Player.PositionInfo, new: Player.PositionInfo, reason: Int) {
                if (reason == Player.DISCONTINUITY_REASON_SEEK) seekedTo = new.positionMs
            }
        })
        StartRun.click(page.binding.ibAudioRewind)
        assertEquals(0L, seekedTo)

        // Speed: the settings panel's speed bar, tapped at its far end (1.8x).
        StartRun.click(page.binding.ibAudioSetting)
        val speedBar = page.binding.readerAudioControllerView.findViewById<SeekBar>(R.id.sb_playback_speed_progress)
        StartRun.waitFor("the speed bar laid out") { speedBar.isShown && speedBar.width > 0 }
        StartRun.touchAt(speedBar, speedBar.width - 1f, speedBar.height / 2f)
        StartRun.waitFor("1.8x") { service.player.playbackParameters.speed == 1.8f }
    }

    /** The panel's play button (AudioControllerView, shown with the settings) pauses the chapter that plays. */
    @Test fun panelPlayButtonPausesThePlayingChapter() {
        val service = SessionLink.serve()
        val page = playerPage()
        // The stand-in's chapter plays in a blink here: it repeats, so it still plays when the finger comes.
        service.player.repeatMode = Player.REPEAT_MODE_ONE
        StartRun.click(page.binding.ibAudioSetting)
        StartRun.waitFor("chapter 10101 playing") {
            playing(page) == "10101" && page.audioViewModel.session.playbackStateData.value?.state == PlaybackStateCompat.STATE_PLAYING
        }
        // The finger taps while the page shows the chapter playing; a tap that meets the repeat's restart
        // finds no chapter playing, and the finger taps again once the page shows it playing.
        StartRun.waitFor("the pause reaching the player") {
            if (service.player.playWhenReady && page.audioViewModel.session.playbackStateData.value?.state == PlaybackStateCompat.STATE_PLAYING)
                StartRun.click(page.binding.readerAudioControllerView.findViewById<View>(R.id.ib_audio_play))
            !service.player.playWhenReady
        }
    }

    /** A session that connects while a chapter plays has had no metadata yet; the pause still reaches it. */
    @Test fun sessionConnectedWhileAChapterPlaysTakesThePause() {
        val service = SessionLink.serve()
        val page = playerPage()
        service.player.repeatMode = Player.REPEAT_MODE_ONE
        StartRun.waitFor("chapter 10101 playing") { playing(page) == "10101" && service.player.isPlaying }
        val app = RuntimeEnvironment.getApplication()
        val late = PlaybackSession(app, ComponentName(app, ReaderAudioService::class.java), Bundle())
        StartRun.waitFor("the second session connected") { late.connected.value == true }
        service.player.playWhenReady = false
        StartRun.waitFor("the pause reaching it") { late.playbackState == PlaybackState.STATE_PAUSED }
    }

    /** The player page lists the similar audio books (book.tts_similar_hot_list); its chapter list plays the picked chapter. */
    @Test fun chapterListPlaysThePickedChapter() {
        SessionLink.serve()
        val page = playerPage()
        StartRun.waitFor("chapter 10101") { playing(page) == "10101" }
        StartRun.waitForTexts({ page.view }, "Winter Court")
        val player = page.requireActivity()
        StartRun.click(page.binding.ibAudioContent)
        val request = shadowOf(player).nextStartedActivityForResult
        val index = Robolectric.buildActivity(AudioIndexActivity::class.java, request.intent).setup().get()
        val list = index.supportFragmentManager.fragments.filterIsInstance<AudioIndexFragment>().single()
        StartRun.waitForTexts({ list.view }, "Chapter 1", "Chapter 5")
        list.binding.indexList.performItemClick(null, 2, 0)
        assertEquals(true, index.isFinishing)
        shadowOf(player).receiveResult(request.intent, shadowOf(index).resultCode, shadowOf(index).resultIntent)
        StartRun.waitFor("chapter 10103") { playing(page) == "10103" }
    }

    /** The timer panel's choice, tapped with the timer's clock held (the service takes it on the main thread; the test moves that clock on). */
    private fun chooseTimer(page: AudioFragment, choice: Int, clock: TestScheduler) {
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            StartRun.click(page.binding.ibAudioTiming)
            StartRun.click(page.binding.readerAudioControllerView.findViewById<RadioButton>(choice))
            StartRun.waitFor(1) { false }
        } finally { RxJavaPlugins.setComputationSchedulerHandler(null) }
    }

    @Test fun sleepTimerPausesPlaybackWhenItRunsOut() {
        val service = SessionLink.serve()
        val page = playerPage()
        playedToItsEnd(page, service)
        val clock = TestScheduler()
        chooseTimer(page, R.id.timing_min_five, clock)
        clock.advanceTimeBy(299, TimeUnit.SECONDS)
        StartRun.waitFor(1) { false }
        assertTrue(service.player.playWhenReady)
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        StartRun.waitFor("the pause") { !service.player.playWhenReady }
    }

    @Test fun noTimerCancelsTheRunningOne() {
        val service = SessionLink.serve()
        val page = playerPage()
        playedToItsEnd(page, service)
        val clock = TestScheduler()
        chooseTimer(page, R.id.timing_min_five, clock)
        chooseTimer(page, R.id.timing_cur_never, clock)
        clock.advanceTimeBy(10, TimeUnit.MINUTES)
        StartRun.waitFor(1) { false }
        assertTrue(service.player.playWhenReady)
    }

    /** The VIP timer (SleepTimerAction 0, run for the signed-in profile as a chapter is prepared): playback stops when the VIP time ends. */
    @Test fun vipTimeEndsPlaybackOnlyOnceTheVipExpires() {
        val service = SessionLink.serve()
        StartRun().launch()
        val now = System.currentTimeMillis() / 1000
        fun vip(expire: Long) = UserProfile(1, "Ana", "", "", "ana@example.org", true, expire, 1, 0, true, true, 0, now - 86400, "en", 1)
        service.player.playWhenReady = true
        SleepTimerAction(service.bookAudioDataProvider, 0).invoke(vip(now + 3600))
        StartRun.waitFor(2) { false }
        assertTrue(service.player.playWhenReady)
        SleepTimerAction(service.bookAudioDataProvider, 0).invoke(vip(now - 1))
        StartRun.waitFor("the VIP end") { !service.player.playWhenReady }
    }

    @Test fun readerMenuShowsTheMiniPlayerWhileAChapterPlays() {
        val service = SessionLink.serve()
        val page = playerPage()
        playedToItsEnd(page, service)
        ReaderActivityNew.start(page.requireActivity(), 101, 10101, "test")
        val reader = Robolectric.buildActivity(ReaderActivityNew::class.java, shadowOf(page.requireActivity()).nextStartedActivity).setup().get()
        val text = reader.supportFragmentManager.fragments.filterIsInstance<ReaderFragmentNew>().single()
        fun mini() = reader.supportFragmentManager.findFragmentByTag("AudioDialog")
        // The reader opens with its menu shown, and with it the mini-player.
        StartRun.waitFor("the chapter's pages and the mini-player") { text.pageAdapter().pages.any { it is PageDataItem } && mini() != null }
        assertTrue(text.binding.topPanel.isShown)
        // A tap on the page's middle (ReaderClickListener 5) closes the menu and the mini-player.
        text.toggleMenu()
        StartRun.waitFor("the mini-player closed") { mini() == null }
    }
}
