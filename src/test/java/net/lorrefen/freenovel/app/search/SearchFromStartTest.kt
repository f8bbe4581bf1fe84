/*
 * Drives the search screen end to end: each test launches the app, taps the Featured tab's search
 * bar, builds the SearchActivity from the intent that tap started, then types, taps and polls.
 * Results, suggestions and hints live in fragments found by tag, so each check looks them up anew
 * inside a wait until the backend's answer has rendered. The expected titles, book id and counts
 * come from the catalogue the shared backend serves.
 */
package net.lorrefen.freenovel.app.search

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity
import backend.Backend
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.main.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** Search from the Featured tab's search bar: hot words, the history cleared, suggestions, results from the stand-in, no match, empty box. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SearchFromStartTest {
    companion object {
        val backend: Backend get() = StartRun.backend
        /**
         * Reads the backend property once before any test, so whatever its getter starts is ready
         * first.
         */
        @BeforeClass @JvmStatic fun start() { StartRun.backend }

        /** Taps the Featured tab's search bar and opens the search screen it starts. */
        fun openSearch(main: MainActivity): SearchActivity {
            val featured = main.supportFragmentManager.findFragmentByTag("FeaturedFragment")!!
            StartRun.click(featured.requireView().findViewById<View>(R.id.bg_search))
            shadowOf(Looper.getMainLooper()).idle()
            // Robolectric records the started activity instead of running it; nextStartedActivity
            // takes that intent, and the screen is built from it here.
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(SearchActivity::class.java.name, intent.component!!.className)
            // setup() takes the screen through create, start and resume.
            return Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        }
    }

    private fun openSearch() = openSearch(StartRun().launch() as MainActivity)

    private fun texts(activity: SearchActivity) = StartRun.visibleTexts(activity.window.decorView)
    /**
     * Null while no results fragment is attached; the last test relies on that to see the results
     * dropped.
     */
    private fun results(activity: SearchActivity) = activity.supportFragmentManager.findFragmentByTag("SearchResultFragment")?.view

    /** A tapped hot word is searched and kept in the search history; its clear-all button empties the history row on the same page. */
    @Test fun aTappedHotWordIsSearchedAndKeptInTheHistoryItsButtonClears() {
        val main = StartRun().launch() as MainActivity
        fun hint(search: SearchActivity): SearchHintFragment {
            // Looked up on each poll, as the fragment may not be attached yet.
            val hint = { search.supportFragmentManager.findFragmentByTag("SearchHintFragment") as SearchHintFragment? }
            // Waits until the history subject has emitted, so its rows can be expected.
            StartRun.waitFor("the history loaded") { hint()?.viewModel?.historyKeywordsSubject?.hasValue() == true }
            return hint()!!
        }
        // The search bar takes one tap in 300 ms (of real time).
        fun reopen() = openSearch(main.also { Thread.sleep(400) })
        val first = openSearch(main)
        StartRun.waitForTexts({ first.findViewById(R.id.search_hot_container) }, "Salt and Starlight")
        // Taps the hot-word child whose visible texts hold the title, not the container itself.
        StartRun.click(first.findViewById<ViewGroup>(R.id.search_hot_container).children.first { "Salt and Starlight" in StartRun.visibleTexts(it) })
        StartRun.waitFor("the result row") { results(first)?.findViewById<RecyclerView?>(R.id.search_list)?.let { "Salt and Starlight" in StartRun.visibleTexts(it) } == true }
        // A new search screen, so the history row shown next must come from what the earlier
        // search stored.
        val search = reopen()
        StartRun.waitForTexts({ hint(search).view?.findViewById(R.id.search_history_container) }, "Salt and Starlight")
        StartRun.click(search.findViewById<View>(R.id.search_history_clear_all))
        // Done once no child keeps a history word view; other children of the container may stay.
        StartRun.waitFor("no history on the page") {
            search.findViewById<ViewGroup>(R.id.search_history_container).children.none { it.findViewById<View?>(R.id.item_history_word) != null }
        }
    }

    /** Mara Quell's two books: suggested as typed, then found on one page (next_offset -1), which ends the list. */
    @Test fun aTypedWordShowsSuggestionsAndTheSearchButtonItsBooks() {
        val search = openSearch()
        // Typing alone, without the search button, brings up the suggestions.
        search.mBinding.searchView.setText("Mara")
        val relation = { search.supportFragmentManager.findFragmentByTag("SearchRelationFragment")?.view }
        // waitForTexts returns the texts it saw, so the third title can be checked as absent from
        // them.
        assertFalse("Salt and Starlight" in StartRun.waitForTexts(relation, "The Iron Garden", "The Ninth Lantern"))
        StartRun.click(search.mBinding.searchViewSearch)
        val list = { results(search)?.findViewById<RecyclerView?>(R.id.search_list) }
        StartRun.waitForTexts({ list() }, "The Iron Garden", "The Ninth Lantern", search.getString(R.string.no_more_books))
        // Counts rows showing that title; a repeated page load would make it 2 or more.
        fun rows() = StartRun.visibleTexts(list()!!).count { it == "The Ninth Lantern" }
        // Gives a second copy time to appear; the assert then demands exactly one.
        StartRun.waitFor(2) { rows() > 1 }
        assertEquals(1, rows())
        StartRun.click(list()!!.children.first { "The Iron Garden" in StartRun.visibleTexts(it) })
        // The tap starts the detail screen with the book's id, 101 for the first title.
        val intent = shadowOf(search).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, intent.component!!.className)
        assertEquals("101", intent.getStringExtra("book_id"))
    }

    /** A second word searched over the first one's results shows its own books in their place. */
    @Test fun aSecondWordSearchedOverTheResultsShowsItsBooks() {
        val search = openSearch()
        search.mBinding.searchView.setText("quell")
        StartRun.click(search.mBinding.searchViewSearch)
        val list = { results(search)?.findViewById<RecyclerView?>(R.id.search_list) }
        StartRun.waitForTexts({ list() }, "The Iron Garden")
        // Replaces the word over the shown results; the same list view is polled for the new
        // books.
        search.mBinding.searchView.setText("winter")
        StartRun.click(search.mBinding.searchViewSearch)
        StartRun.waitForTexts({ list() }, "Winter Court")
        assertFalse("The Iron Garden" in StartRun.visibleTexts(list()!!))
    }

    /** "ar" matches all four books; Finished picked in the filter panel leaves the two finished ones on the Default tab. */
    @Test fun theFilterPanelsFinishedStateListsOnlyFinishedBooks() {
        val search = openSearch()
        search.mBinding.searchView.setText("ar")
        StartRun.click(search.mBinding.searchViewSearch)
        val list = { results(search)?.findViewById<RecyclerView?>(R.id.search_list) }
        val all = listOf("Salt and Starlight", "The Iron Garden", "The Ninth Lantern", "Winter Court")
        // Keeps only the four known titles, sorted, so the comparison ignores row order and other
        // texts; null while the list is absent.
        fun titles() = list()?.let { StartRun.visibleTexts(it).filter(all::contains).sorted() }
        StartRun.waitForTexts({ list() }, *all.toTypedArray())
        StartRun.click(results(search)!!.findViewById<View>(R.id.search_tab_filter))
        // The filter panel's status options must be shown before one is tapped.
        StartRun.waitForTexts({ search.findViewById(R.id.filter_status) }, "Ongoing", "Finished")
        StartRun.tap(search.findViewById(R.id.filter_status), "Finished")
        StartRun.click(search.findViewById<View>(R.id.filter_submit))
        StartRun.waitFor("only the finished books") { titles() == listOf("Salt and Starlight", "Winter Court") }
    }

    @Test fun aWordWithNoMatchShowsTheEmptyState() {
        val search = openSearch()
        search.mBinding.searchView.setText("Zzyzx")
        StartRun.click(search.mBinding.searchViewSearch)
        // An unmatched word shows the empty-state string inside the results fragment.
        StartRun.waitForTexts({ results(search) }, search.getString(R.string.there_is_nothing))
    }

    @Test fun anEmptiedBoxDropsTheResultsAndShowsTheHints() {
        val search = openSearch()
        search.mBinding.searchView.setText("Iron")
        StartRun.click(search.mBinding.searchViewSearch)
        // Waits only for the results fragment, not its rows, before the box is emptied.
        StartRun.waitFor("the results") { results(search) != null }
        search.mBinding.searchView.setText("")
        // Emptying the box removes the results fragment and brings back the hot words.
        StartRun.waitFor("results dropped") { results(search) == null }
        StartRun.waitForTexts({ search.findViewById<ViewGroup?>(R.id.search_hot_container) }, "Salt and Starlight")
    }
}
