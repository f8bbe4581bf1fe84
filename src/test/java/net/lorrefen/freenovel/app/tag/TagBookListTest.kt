package net.lorrefen.freenovel.app.tag

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.featured.FeaturedFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** A tag's book list from the start: Featured, a channel page, a book's tag tapped; a tag of a book listed there. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class TagBookListTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { StartRun.backend }
    }

    @Test fun aTappedTagListsTheBooksWithThatTag() {
        val run = StartRun()
        val main = run.launch() as net.lorrefen.freenovel.app.main.MainActivity
        val featured = main.supportFragmentManager.findFragmentByTag("FeaturedFragment") as FeaturedFragment
        StartRun.waitForTexts({ featured.view }, "Male")
        featured.binding.mainTypePager.currentItem = 1
        fun page(): Fragment? = featured.childFragmentManager.fragments.firstOrNull { it.arguments?.getString("channel_id") == "1" }
        StartRun.waitForTexts({ page()?.view }, "More books")
        // The page's "more books" rows (with their tags) are below its sections: scrolled to.
        val list = page()!!.requireView().findViewById<RecyclerView>(R.id.home_page_list)
        StartRun.waitFor("the tag chips") { list.scrollBy(0, 100); "magic" in StartRun.visibleTexts(list) }
        StartRun.tap(page()!!.requireView(), "magic")
        val books = run.openNext(main)
        val shown = StartRun.waitForTexts({ books.window.decorView }, "The Iron Garden", "Winter Court")
        assertFalse(shown.contains("Salt and Starlight"))
        // A tag of a book listed there opens that book's page.
        StartRun.tap(books.window.decorView, "romance")
        assertEquals("104", org.robolectric.Shadows.shadowOf(books).nextStartedActivity.getStringExtra("book_id"))
    }
}
