/*
 * Opens the reader for book 101 through StartRun.openReader, optionally signed in or after tapping
 * the library button. It then checks the reader's jobs: reading settings applied and written to
 * shared preferences, progress saved to the library and history, reopening from the shelf at the
 * last chapter read, catalogue jumps with the previous chapter preloaded, and the end page after
 * the last page. Each test instance has its own StartRun, whose run.opened holds the controllers
 * it built; tests pause or destroy those controllers to make the reader save.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.content.Context
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import android.view.KeyEvent
import android.view.View
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.reader.new_refactor.manager.ReaderVerticalManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** From the start, the book's detail page opens the reader at the first chapter: the reader's jobs from there. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ReaderFromDetailTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() {
            StartRun.backend
        }
    }

    private val run = StartRun()

    /**
     * Runs after every test, so an account signed in by open(signedIn = true) does not carry into
     * the next test.
     */
    @After fun signOut() = StartRun.signOut()

    private fun open(signedIn: Boolean = false, toLibrary: Boolean = false): Pair<ReaderActivityNew, ReaderFragmentNew> {
        val main = run.launch()
        if (signedIn) StartRun.signIn("ana@example.org", "ana-pass")
        // With toLibrary, the callback taps the libraryButton of the binding it receives, which
        // the shelf test relies on to find the book afterwards.
        val fragment = run.openReader(main, "101", "The Iron Garden") { if (toLibrary) StartRun.click(it.binding.libraryButton) }
        return fragment.requireActivity() as ReaderActivityNew to fragment
    }

    @Test fun fontSizeThemeAndPageModeAreAppliedAndKept() {
        val (reader, fragment) = open()
        val panel = fragment.binding.readerSettingView
        val style = fragment.readerConfig().settings
        val size = style.primaryFontSize
        // A DPAD_RIGHT key on the font bar moves it one step. The asserts read the same settings
        // object captured above, so they see the change directly.
        panel.fontProgress.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        assertTrue(style.primaryFontSize > size)
        // A+ and A- step the size along the bar; "Night" turns the night theme on and off.
        val stepped = style.primaryFontSize
        StartRun.click(panel.fontBig)
        assertTrue(style.primaryFontSize > stepped)
        StartRun.click(panel.fontSmall)
        // A+ then A- must land exactly on the stepped size, so both buttons move the size by the
        // same amount.
        assertEquals(stepped, style.primaryFontSize)
        StartRun.click(panel.displayButton)
        assertTrue(style.theme.isNight())
        StartRun.click(panel.displayButton)
        assertTrue(!style.theme.isNight())
        // The brightness box hands the window's brightness to the slider and back to the system.
        StartRun.click(panel.brightnessSystem)
        panel.brightnessProgress.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        // With the system box unticked, the window brightness follows the slider as progress
        // divided by 255; for example, progress 128 gives about 0.502. Ticking the box again
        // restores -1f, the window's no-override value.
        assertEquals(panel.brightnessProgress.progress / 255f, reader.window.attributes.screenBrightness)
        StartRun.click(panel.brightnessSystem)
        assertEquals(-1f, reader.window.attributes.screenBrightness)
        // Picking the reader_setting_theme_6 swatch must both mark the theme as night and show the
        // nightMask overlay.
        StartRun.click(panel.findViewById<View>(R.id.reader_setting_theme_6))
        assertTrue(style.theme.isNight())
        assertEquals(View.VISIBLE, fragment.binding.nightMask.visibility)
        StartRun.click(panel.findViewById<View>(R.id.reader_setting_animation_vertical))
        assertTrue(fragment.binding.readerPageList.layoutManager is ReaderVerticalManager)
        // The test pauses the reader before reading the reader_option and settings preferences;
        // the vertical page mode is kept there as flip_animation 0.
        run.opened.last().pause()
        val options = reader.getSharedPreferences("reader_option", Context.MODE_PRIVATE)
        assertEquals(style.primaryFontSize, options.getInt("primary_font_size", 0))
        assertEquals("night.theme", options.getString("theme_id", null))
        assertEquals(0, reader.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("flip_animation", -1))
    }

    @Test fun progressIsKeptForTheLibraryAndHistory() {
        open()
        run.opened.last().pause()
        val repository = config.AppConfig.userDataRepository()
        // Waits up to 20 seconds for the library row to carry a chapter (chapterId > 0), because
        // the save after the pause may land later. The cast to BookExtension exposes the chapter
        // and the read time.
        val row = repository.observeLibraryBook(101).map { it as app.model.BookExtension }.filter { it.chapterId > 0 }.timeout(20, TimeUnit.SECONDS).blockingFirst()
        assertEquals(10101, row.chapterId)
        assertEquals("Chapter 1", row.chapterTitle)
        assertTrue(row.readTime > 0)
        // getHistorySyncList runs on the io scheduler while the test blocks. Filtered to book 101,
        // the list must hold exactly one entry, for chapter 10101.
        assertEquals(listOf(10101), Single.fromCallable { repository.getHistorySyncList() }.subscribeOn(Schedulers.io()).blockingGet().filter { it.bookId == 101 }.map { it.chapterId })
    }

    @Test fun theLibraryReopensTheChapterWhereReadingStopped() {
        val (_, fragment) = open(signedIn = true, toLibrary = true)
        StartRun.waitFor("the catalogue") { fragment.mAdapter.chapters.size >= 3 }
        // Position 2 is the third catalogue row, chapter 10103, so the catalogue must first hold
        // at least three chapters.
        fragment.binding.readerCatalog.performItemClick(null, 2, 0)
        StartRun.waitFor("chapter 3") { fragment.pageAdapter().pages.any { it is PageDataItem && it.chapterId == 10103 } }
        // Destroying the reader leaves the single MainActivity among the opened controllers for
        // the shelf steps.
        run.opened.last().pause().stop().destroy()
        val main = run.opened.map { it.get() }.filterIsInstance<net.lorrefen.freenovel.app.main.MainActivity>().single()
        main.showTab(0)
        StartRun.tapGuideAway(main)
        // shelf_list is looked up as nullable because it may not exist until the tab has been
        // built.
        StartRun.waitFor("the book on the shelf") { main.findViewById<View?>(R.id.shelf_list)?.let { "The Iron Garden" in StartRun.visibleTexts(it) } == true }
        // The shelf's sync to the cloud finishes the mission "Add a book to the library" (task 32).
        StartRun.waitFor("the mission finished") { config.AppConfig.bookApi().getDailyNewWelfare().blockingGet().welfareList.single { it.id == 32 }.statusCode != "hang_in_the_air" }
        val shelf = main.findViewById<View>(R.id.shelf_list)
        StartRun.touch(shelf, "The Iron Garden")
        // openNext builds the activity that the shelf tap started; its first page must belong to
        // chapter 10103, where reading stopped, not to chapter 1.
        val reader = run.openNext(main) as ReaderActivityNew
        val again = reader.supportFragmentManager.fragments.filterIsInstance<ReaderFragmentNew>().single()
        StartRun.waitFor("the chapter's pages") { again.pageAdapter().pages.any { it is PageDataItem } }
        assertEquals(10103, again.pageAdapter().pages.filterIsInstance<PageDataItem>().first().chapterId)
    }

    @Test fun catalogueOpensAChapterAndThePreviousOneFollows() {
        val (_, fragment) = open(signedIn = true)
        fun pagesOf(chapterId: Int) = fragment.pageAdapter().pages.filterIsInstance<PageDataItem>().filter { it.chapterId == chapterId }
        StartRun.waitFor("the catalogue") { fragment.mAdapter.chapters.size >= 3 }
        fragment.binding.readerCatalog.performItemClick(null, 2, 0)
        StartRun.waitFor("chapter 3") { pagesOf(10103).isNotEmpty() }
        // The flags (true, false) ask only for the previous chapter, so chapter 10102 is added
        // next to 10103.
        fragment.preloadAdjacentChapters(true, false)
        StartRun.waitFor("chapter 2") { pagesOf(10102).isNotEmpty() }
        assertEquals("Chapter 2", pagesOf(10102).first().title)
    }

    @Test fun lastPageOpensTheEndPage() {
        val (reader, fragment) = open(signedIn = true)
        // The last chapter is paid: bought with coins beforehand, as the stand-in keeps them.
        Single.fromCallable { (config.AppConfig.dataStore().remoteApi.b as lj.BookApi).getFreeChapter(101, 10105, 1, 1).blockingGet() }
            .subscribeOn(Schedulers.io()).blockingGet()
        // chapters.size == 5 waits for the whole list; position 4 is then the last chapter, 10105,
        // which was bought just above.
        StartRun.waitFor("the catalogue") { fragment.mAdapter.chapters.size == 5 }
        fragment.binding.readerCatalog.performItemClick(null, 4, 0)
        StartRun.waitFor("chapter 5") { fragment.pageAdapter().pages.any { it is PageDataItem && it.chapterId == 10105 } }
        // Scrolling to the adapter's last item puts the list on its final page, which
        // showEndGuideIfLastPage must recognise and answer with true.
        fragment.binding.readerPageList.scrollToPosition(fragment.pageAdapter().itemCount - 1)
        assertTrue(fragment.showEndGuideIfLastPage())
        // peekNextStartedActivity leaves the end page's intent queued so that openNext can take
        // it.
        StartRun.waitFor("the end page") { org.robolectric.Shadows.shadowOf(reader).peekNextStartedActivity() != null }
        val end = run.openNext(reader) as net.lorrefen.freenovel.app.reader.end.EndActivity
        StartRun.waitFor("the recommendations") { "The Ninth Lantern" in StartRun.visibleTexts(end.window.decorView) }
    }
}
