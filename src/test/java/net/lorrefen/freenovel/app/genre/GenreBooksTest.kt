package net.lorrefen.freenovel.app.genre

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.featured.FeaturedFragment
import net.lorrefen.freenovel.app.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** A genre's books from the start: Featured, a channel page, its genre row's genre tapped; a book's tag there. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class GenreBooksTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { StartRun.backend }
    }

    @Test fun aTappedGenreListsItsBooks() {
        val run = StartRun()
        val books = openFantasy(run)
        val shown = StartRun.waitForTexts({ books.window.decorView }, "The Iron Garden", "Winter Court")
        assertFalse(shown.contains("Salt and Starlight"))
        // Scrolled to its end, the list shows each book once and ends with the end footer.
        val genre = books.findViewById<RecyclerView>(R.id.genre_list_list)
        StartRun.waitFor("the end footer") { genre.scrollBy(0, 500); books.getString(R.string.no_more_books) in StartRun.visibleTexts(genre) }
        assertEquals(listOf("The Iron Garden", "Winter Court"), StartRun.visibleTexts(genre).filter { it == "The Iron Garden" || it == "Winter Court" }.sorted())
        // A book's tag chip lists the books with that tag.
        StartRun.tap(books.window.decorView, "romance")
        val tagged = run.openNext(books)
        assertFalse(StartRun.waitForTexts({ tagged.window.decorView }, "Salt and Starlight", "Winter Court").contains("The Iron Garden"))
    }

    /** The filter row's orders and states: newest puts The Iron Garden (newer, less read) first; finished lists Winter Court alone. */
    @Test fun theFilterRowPicksAnOrderAndAState() {
        val run = StartRun()
        val books = openFantasy(run)
        val filter = books.findViewById<View>(R.id.filterView)
        val list = books.findViewById<RecyclerView>(R.id.genre_list_list)
        fun titles() = StartRun.visibleTexts(list).filter { it == "The Iron Garden" || it == "Winter Court" }
        StartRun.waitFor("most read first") { titles() == listOf("Winter Court", "The Iron Garden") }
        openFilter(filter)
        StartRun.tap(filter, "Newest")
        StartRun.waitFor("newest first") { titles() == listOf("The Iron Garden", "Winter Court") }
        StartRun.tap(filter, "Finished")
        StartRun.waitFor("the finished books") { titles() == listOf("Winter Court") }
        // A pull on the list, through the window, reloads it: the stand-in answers another search.
        val refresh = books.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.genre_list_refresh)
        val searches = StartRun.backend.served.getOrDefault("v1/search.multi", 0)
        StartRun.pull(list)
        StartRun.waitFor("the reload") { StartRun.backend.served.getOrDefault("v1/search.multi", 0) > searches && !refresh.isRefreshing }
        assertEquals(listOf("Winter Court"), titles())
    }

    /** The filter's rows fade in as they open: frame by frame they grow more opaque, not less. */
    @Test fun theFilterRowsFadeInAsTheyOpen() {
        val filter = openFantasy(StartRun()).findViewById<net.lorrefen.freenovel.widgets.CollapsibleFilterView>(R.id.filterView)
        StartRun.waitForTexts({ filter }, "All \u00b7 Default")
        val rows = filter.expandedLayout
        val seen = mutableListOf<Float>()
        rows.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> seen += rows.alpha }
        StartRun.tap(filter, "All \u00b7 Default")
        StartRun.waitFor("the rows open") { !filter.animating }
        assertTrue("alphas $seen", seen.size > 2 && seen.zipWithNext().all { (a, b) -> a <= b })
    }

    /** Mystery has no finished book: picking Finished shows the empty state in place of the list's rows. */
    @Test fun aStateWithNoBooksShowsTheEmptyStateAlone() {
        val run = StartRun()
        val books = openGenre(run, "Mystery", "The Ninth Lantern")
        val filter = books.findViewById<View>(R.id.filterView)
        openFilter(filter)
        StartRun.tap(filter, "Finished")
        val shown = StartRun.waitForTexts({ books.window.decorView }, books.getString(R.string.there_is_nothing))
        assertFalse(shown.toString(), "The Ninth Lantern" in shown)
    }

    /** Opens the filter's rows by a tap on its summary, once they are open: the options come in their own request, which may answer after the books. */
    private fun openFilter(filter: View) {
        StartRun.waitForTexts({ filter }, "All \u00b7 Default")
        StartRun.tap(filter, "All \u00b7 Default")
        StartRun.waitForTexts({ filter }, "Ongoing", "Finished", "Most read", "Newest")
        // The rows open with an animation: a finger taps once they are open.
        fun bottomOf(v: View) = IntArray(2).also(v::getLocationInWindow)[1] + v.height
        StartRun.waitFor("the filter open") { StartRun.findText(filter, "Newest")!!.let { it.height > 0 && bottomOf(it) <= bottomOf(filter) } }
    }

    /** Fantasy's genre page, from the start: Featured, the Male channel's page, its genre row's Fantasy. */
    private fun openFantasy(run: StartRun): Activity = openGenre(run, "Fantasy", "The Iron Garden")

    /** A genre's page from the start, as [openFantasy] opens Fantasy, once it lists [book]. */
    private fun openGenre(run: StartRun, genre: String, book: String): Activity {
        val main = run.launch() as MainActivity
        val featured = main.supportFragmentManager.findFragmentByTag("FeaturedFragment") as FeaturedFragment
        StartRun.waitForTexts({ featured.view }, "Male")
        featured.binding.mainTypePager.currentItem = 1
        fun page(): Fragment? = featured.childFragmentManager.fragments.firstOrNull { it.arguments?.getString("channel_id") == "1" }
        StartRun.waitForTexts({ page()?.view }, "The Iron Garden")
        val list = page()!!.requireView().findViewById<RecyclerView>(R.id.home_page_list)
        StartRun.waitFor("the genre row") { list.scrollBy(0, 100); genre in StartRun.visibleTexts(list) }
        StartRun.touch(list, genre)
        return run.openNext(main).also { StartRun.waitForTexts({ it.window.decorView }, book) }
    }
}
