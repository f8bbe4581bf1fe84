/*
 * Shows one keyword's search results in an Epoxy-backed list, reading the keyword and sort from
 * the fragment arguments. A search starts in onCreate, before any view exists, and SearchViewModel
 * publishes its outcome through RxJava subjects. onViewCreated builds a SearchResultController and
 * wires the RecyclerView, scroll-based paging and the empty and error StateHelper, then
 * subscribes, so the controller receives the latest state as soon as it subscribes. Keyword
 * emissions on the activity-scoped SearchSharedViewModel rerun the search. The visibility tracker
 * is attached on resume and detached on pause, and the subscriptions end in onDestroyView.
 */
package net.lorrefen.freenovel.app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.core.view.o_2
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity
import net.lorrefen.freenovel.app.home.HomeViewModel2
import net.lorrefen.freenovel.widgets.StateHelper
import app.binding.SearchResultBinding
import org.json.JSONObject
import app.model.Pagination
import resource.LoadSuccess

class SearchResultListFragment : BaseFragment<SearchResultBinding>(), ScreenAutoTracker {

    companion object {
        /** The first page of a result list. */
        const val INITIAL_PAGE = 0

        /** The results for [keyword] in the sort [sort]; sort 0 is the default order. */
        fun newInstance(keyword: String, sort: Int) = SearchResultListFragment().apply {
            arguments = Bundle().apply {
                putString("args_keyword", keyword)
                putInt("args_sort", sort)
            }
        }
    }

    var keyword: String = ""

    /**
     * Null until onCreate reads the arguments, and it stays null if there are none.
     */
    var sortOrder: Int? = null

    private lateinit var emptyStateView: StateHelper

    /**
     * Book ids reported visible since the keyword last changed; the visibility listener clears
     * them when lastKeyword lags behind keyword.
     */
    private val exposedBookIds by lazy { mutableSetOf<Int>() }

    var lastKeyword: String = ""

    private val exposedPositions by lazy { mutableSetOf<Int>() }

    val searchViewModel: SearchViewModel by viewModels(factoryProducer = { SearchViewModelFactory() })

    private val sharedViewModel: SearchSharedViewModel by activityViewModels(
        factoryProducer = { SearchSharedViewModelFactory() }
    )

    private val emptyLabel by lazy {
        getString(R.string.there_is_nothing)
    }

    lateinit var mController: SearchResultController

    private lateinit var scrollListener: SearchLoadMoreListener

    val visibilityTracker by lazy { EpoxyVisibilityTracker() }

    /** The exposure tracker that SearchResultClickHandler reports shown books to. */
    val statusLazy = lazy { SearchResultProvider(0, this)() as HomeViewModel2 }

    lateinit var modelBuildListener: OnModelBuildFinishedListener

    private val failLabel by lazy {
        getString(R.string.something_went_wrong)
    }

    fun startSearch() {
        // Cursor and sort order come from the activity-scoped model, so every result fragment of
        // the same activity shares them, while the keyword and this fragment's own sort are passed
        // with each call.
        searchViewModel.cursor = sharedViewModel.cursor
        searchViewModel.sortOrder = sharedViewModel.sortOrder
        // a sort of 0 is sent as no sort
        searchViewModel.search(keyword, if (sortOrder == 0) null else sortOrder)
    }

    override fun getScreenUrl(): String = "search"

    override fun getTrackProperties(): JSONObject = o_2.jsonObjectOf("\$title", "search")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, keyword stays empty and sortOrder stays null. With arguments, a
        // missing sort reads as 0, which startSearch then sends as no sort.
        arguments?.let {
            keyword = it.getString("args_keyword", "")
            sortOrder = it.getInt("args_sort", 0)
        }
        // The view does not exist yet; the view model's BehaviorSubject holds the outcome and
        // hands it over when ensureSubscribe subscribes.
        startSearch()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the subscriptions made in ensureSubscribe, so a recreated view subscribes again
        // with its new controller instead of adding subscribers to the old one.
        disposables.clear()
        // This listener scrolls binding.searchList, which belongs to the view being destroyed.
        mController.removeModelBuildListener(modelBuildListener)
    }

    override fun onPause() {
        super.onPause()
        // Tracking runs only between onResume and onPause, so items on a paused screen are not
        // reported as visible.
        visibilityTracker.detach(binding.searchList)
    }

    override fun onResume() {
        super.onResume()
        visibilityTracker.attach(binding.searchList)
        val root = binding.root
        // Requests a model build just before the next draw, after the tracker has been attached
        // again.
        root.doOnPreDraw {
            mController.requestModelBuild()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val controller = SearchResultController()
        controller.setOnBookItemClickedListener { bookId ->
            BookDetailActivity.start(requireContext(), bookId.toString(), "search")
        }
        controller.setBookItemVisibleChangeListener { bookId, visible ->
            if (lastKeyword != keyword) {
                lastKeyword = keyword
                exposedBookIds.clear()
            }
            if (visible) {
                exposedBookIds.add(bookId)
            }
        }
        controller.setOnEpoxyItemClickedListener { startSearch() }
        mController = controller
        controller.addModelBuildListener(
            OnModelBuildFinishedListener {
                // Scrolls to the top only while the view model is on page 0, which search sets
                // before emitting its loading state, so a new search does not keep the old scroll
                // offset.
                if (searchViewModel.currentPage == 0) {
                    binding.searchList.scrollToPosition(0)
                }
            }.also { modelBuildListener = it }
        )
        // An item counts as partially seen once 75 percent of it is on screen.
        visibilityTracker.partialImpressionThresholdPercentage = 75
        binding.searchList.run {
            // Without an item animator, rebuilt models are swapped in with no change animations.
            setItemAnimator(null)
            setLayoutManager(LinearLayoutManager(requireContext()))
            adapter = mController.adapter
            val manager = binding.searchList.layoutManager
                ?: LinearLayoutManager(requireContext())
            addOnScrollListener(
                SearchLoadMoreListener(this@SearchResultListFragment, manager).also { scrollListener = it }
            )
        }
        // Both states share binding.stateLayout, and the error state's retry runs startSearch
        // again from page 0.
        emptyStateView = StateHelper(binding.stateLayout).apply {
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong)) {
                startSearch()
            }
        }
        ensureSubscribe()
    }

    private fun ensureSubscribe() {
        disposables.add(
            searchViewModel.stateSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { resource ->
                    mController.setSearchResult(resource)
                    // A first page with no books shows the empty state.
                    if (resource.state is LoadSuccess) {
                        if ((resource.data as Pagination?)?.data.isNullOrEmpty()) emptyStateView.showEmpty() else emptyStateView.showContent()
                    }
                }
                .subscribe()
        )

        disposables.add(
            searchViewModel.pageSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // The controller learns the page number only from pageSubject, which search
                    // fires when a first-page result for the current keyword arrives.
                    mController.page = it
                }
                .subscribe()
        )

        // Carries load-more results and errors from searchMore; because it is a BehaviorSubject, a
        // new subscription also receives the last one.
        disposables.add(
            searchViewModel.eventSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    mController.setLoadMoreEvent(event)
                }
        )
        // Each keyword emission restarts the search; the collector lives as long as the view.
        viewLifecycleOwner.lifecycleScope.launch {
            sharedViewModel.keywordFlow.collect {
                startSearch()
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SearchResultBinding {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        return SearchResultBinding.bind(
            inflater.inflate(R.layout.search_result_list_frag, container, false)
        )
    }
}
