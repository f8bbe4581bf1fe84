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
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** Search from the Featured tab's search bar: hot words, suggestions, results from the stand-in, no match, empty box. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SearchFromStartTest {
    companion object {
        val backend: Backend get() = StartRun.backend
        @BeforeClass @JvmStatic fun start() { StartRun.backend }

        /** Taps the Featured tab's search bar and opens the search screen it starts. */
        fun openSearch(main: MainActivity): SearchActivity {
            val featured = main.supportFragmentManager.findFragmentByTag("FeaturedFragment")!!
            featured.requireView().findViewById<View>(R.id.bg_search).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(SearchActivity::class.java.name, intent.component!!.className)
            return Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        }
    }

    private fun openSearch() = openSearch(StartRun().launch() as MainActivity)

    private fun texts(activity: SearchActivity) = StartRun.visibleTexts(activity.window.decorView)
    private fun results(activity: SearchActivity) = activity.supportFragmentManager.findFragmentByTag("SearchResultFragment")?.view

    @Test fun aTappedHotWordIsSearched() {
        val search = openSearch()
        val hot = { search.findViewById<ViewGroup?>(R.id.search_hot_container) }
        StartRun.waitFor("hot words") { hot()?.let { "Salt and Starlight" in StartRun.visibleTexts(it) } == true }
        hot()!!.children.first { "Salt and Starlight" in StartRun.visibleTexts(it) }.performClick()
        StartRun.waitFor("the result row") { search.findViewById<RecyclerView?>(R.id.search_list)?.let { "Salt and Starlight" in StartRun.visibleTexts(it) } == true }
    }

    @Test fun aTypedWordShowsSuggestionsAndTheSearchButtonItsBooks() {
        val search = openSearch()
        search.mBinding.searchView.setText("Iron")
        val relation = { search.supportFragmentManager.findFragmentByTag("SearchRelationFragment")?.view }
        StartRun.waitForTexts(relation, "The Iron Garden")
        search.mBinding.searchViewSearch.performClick()
        val list = { results(search)?.findViewById<RecyclerView?>(R.id.search_list) }
        StartRun.waitFor("the result row") { list()?.let { "The Iron Garden" in StartRun.visibleTexts(it) } == true }
        list()!!.children.first { "The Iron Garden" in StartRun.visibleTexts(it) }.performClick()
        val intent = shadowOf(search).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, intent.component!!.className)
        assertEquals("101", intent.getStringExtra("book_id"))
    }

    @Test fun aWordWithNoMatchShowsTheEmptyState() {
        val search = openSearch()
        search.mBinding.searchView.setText("Zzyzx")
        search.mBinding.searchViewSearch.performClick()
        StartRun.waitForTexts({ results(search) }, search.getString(R.string.there_is_nothing))
    }

    @Test fun anEmptiedBoxDropsTheResultsAndShowsTheHints() {
        val search = openSearch()
        search.mBinding.searchView.setText("Iron")
        search.mBinding.searchViewSearch.performClick()
        StartRun.waitFor("the results") { results(search) != null }
        search.mBinding.searchView.setText("")
        StartRun.waitFor("results dropped") { results(search) == null }
        StartRun.waitForTexts({ search.findViewById<ViewGroup?>(R.id.search_hot_container) }, "Salt and Starlight")
    }
}
