/*
 * Boots the backend once per class, then launches the main screen, starts the reader for book 101
 * at chapter 10101 and builds the started activity under Robolectric. Each test waits until the
 * fragment's page adapter holds a PageDataItem of the wanted chapter. It then checks either the
 * laid-out text, that the pages survive a pause, stop and restart cycle, or that asking for the
 * next chapter appends chapter 10102. The activity controller that open() keeps is what the
 * lifecycle test drives.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.os.Looper
import net.lorrefen.freenovel.StartRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** From the start, the reader opens a chapter of the stand-in and lays its text out on the page list. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ReadChapterTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() {
            // Runs once before any test of the class and only evaluates StartRun.backend.
            StartRun.backend
        }
    }

    /**
     * Set by open() and null until then, which is why the lifecycle test dereferences it with !!.
     */
    private var controller: org.robolectric.android.controller.ActivityController<ReaderActivityNew>? = null

    private fun open(): ReaderFragmentNew {
        val main = StartRun().launch()
        ReaderActivityNew.start(main, 101, 10101, "test")
        // The intent handed to buildActivity is the one ReaderActivityNew.start fired from the
        // main activity; setup() takes the reader through create, start and resume.
        val reader = Robolectric.buildActivity(ReaderActivityNew::class.java, shadowOf(main).nextStartedActivity).setup().also { controller = it }.get()
        return reader.supportFragmentManager.fragments.filterIsInstance<ReaderFragmentNew>().single().also { waitFor(it, 10101) }
    }

    private fun waitFor(fragment: ReaderFragmentNew, chapterId: Int) {
        // Polls for at most 20 seconds: each round runs 50 ms of main-looper time and sleeps 50 ms
        // of real time so that background loading can post its results. On timeout it returns
        // quietly and the caller's asserts fail instead.
        val end = System.currentTimeMillis() + 20_000
        while (fragment.pageAdapter().pages.none { it is PageDataItem && it.chapterId == chapterId } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    @Test fun chapterTextReachesThePages() {
        val pages = open().pageAdapter().pages.filterIsInstance<PageDataItem>()
        assertEquals("Chapter 1", pages.first().title)
        assertEquals(10101, pages.first().chapterId)
        assertTrue(pages.first().content.startsWith("Chapter 1 of The Iron Garden.\nThe story of The Iron Garden goes on."))
        assertTrue(pages.first().page.lines.isNotEmpty())
    }

    @Test fun theReaderComesBackWithItsPagesAfterTheAppIsLeft() {
        val fragment = open()
        // The user leaves the app with the chapter shown, then comes back to it.
        controller!!.pause().stop().restart().start().resume()
        StartRun.waitFor(1) { false }
        assertTrue(fragment.pageAdapter().pages.any { it is PageDataItem && it.chapterId == 10101 })
    }

    @Test fun nextChapterFollowsOnThePageList() {
        val fragment = open()
        // The page list's scroll listener asks for the neighbours this way near a chapter's end.
        fragment.preloadAdjacentChapters(false, true)
        waitFor(fragment, 10102)
        val next = fragment.pageAdapter().pages.filterIsInstance<PageDataItem>().filter { it.chapterId == 10102 }
        assertEquals("Chapter 2", next.first().title)
        assertEquals(1, next.first().chapterCode)
        assertTrue(next.first().content.startsWith("Chapter 2 of The Iron Garden."))
    }
}
