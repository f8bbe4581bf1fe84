/*
 * Shows a paged list of a tag's books with a filter bar, pull-to-refresh and a search button.
 * onViewCreated wires a TagListController to the RecyclerView and a scroll listener for further
 * pages, then subscribes on the main thread to the view model's book, failure and filter subjects.
 * Refresh and filter changes reset the page index and id range before calling loadData, so the
 * next result replaces the list. Each successful page moves viewModel.pageIndex to the page's next
 * offset, and the following loadData reads that value.
 */
package app.listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SearchFilterBinding
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.jakewharton.rxbinding2.view.RxView
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.jvm.internal.Ref
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.audio.ui.AudioActivity
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity
import net.lorrefen.freenovel.app.home.HomeViewModel2
import net.lorrefen.freenovel.app.tag.TagListController
import app.model.Pagination
import app.model.SearchBook
import app.model.SearchFilter
import app.model.SortItem
import app.model.StatusItem
import app.resource.Failure
import app.resource.Loading
import app.resource.Resource
import app.resource.Success
import net.lorrefen.freenovel.widgets.StateHelper
import org.json.JSONObject

class TagBookListFragment : BaseFragment<SearchFilterBinding>(), ScreenAutoTracker {

    companion object {
        const val DEFAULT_PAGE = 0
    }

    /**
     * Read from the "book_title" argument and used both as the toolbar title and as the text
     * passed to search.
     */
    private val title by lazy { requireArguments().getString("book_title") }
    /**
     * When true, an audio item's click opens book detail instead of AudioActivity.
     */
    private val audioLazy by lazy { requireArguments().getBoolean("audio") }
    private val prefetcher by lazy { EpoxyVisibilityTracker() }
    val loadingView by lazy { StateHelper(binding!!.statusLayout) }

    /**
     * Parses each "book_id_list" string with toLong, so a non-numeric entry throws
     * NumberFormatException; the value is null when the argument is absent.
     */
    private val bookListLazy by lazy {
        requireArguments().getStringArrayList("book_id_list")?.map { it.toLong() }?.toLongArray()
    }
    /**
     * The factory is keyed by kind 0, so create() builds a TagBookViewModel from the "keyword" and
     * "section_id" arguments; a missing "keyword" throws here on first access.
     */
    val viewModel by lazy { ViewModelProvider(this, ViewModelFactory(requireArguments().getString("keyword")!!, requireArguments().getString("section_id"), 0)).get(TagBookViewModel::class.java) }
    /** Times the books' impressions (shown a second or more), as the genre book list does. */
    private val sensorViewModel by lazy { ViewModelProvider(this, app.account.ViewModelFactory(18)).get(HomeViewModel2::class.java) }
    /**
     * Assigned in onViewCreated before the subjects are subscribed, because setData uses it;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var loadMoreListener: TagBooksScrollListener
    lateinit var controller: TagListController

    override fun getScreenUrl(): String {
        return "tag_books"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().put(
                "\$title", "tag_books")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.toolbar.title = title
        binding!!.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        val tagListController = TagListController()
        tagListController.setOnBookItemClickedListener { bookId, _, _, _ ->
            BookDetailActivity.start(requireContext(), bookId, "tag_books")
        }
        tagListController.mFlItemClick = { bookId, _ ->
            BookDetailActivity.start(requireContext(), bookId, "tag_books")
        }
        tagListController.setOnBookItemVisibleChangeListener { visible, sensorData ->
            sensorViewModel.trackSensor(visible, "tag_books", sensorData)
        }
        tagListController.setOnAudioClickedListener { audioBook ->
            if (audioLazy) {
                BookDetailActivity.start(requireContext(), audioBook.id.toString(), "tag_books")
            } else {
                AudioActivity.start(requireContext(), audioBook.id)
            }

        }

        controller = tagListController
        // Items report a partial impression once 75 percent of them is visible.
        prefetcher.partialImpressionThresholdPercentage = 75
        prefetcher.attach(binding!!.recyclerView)
        binding!!.recyclerView.run {
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
        }

        // A mutable int box handed to the scroll listener, so the listener keeps one shared value
        // across scroll events.
        val lastVisibleItemPositions = Ref.IntRef()
        // The layout manager was set just above, so the fallback manager is only used if it were
        // somehow null.
        loadMoreListener = TagBooksScrollListener(this, lastVisibleItemPositions, binding!!.recyclerView.layoutManager
                ?: LinearLayoutManager(requireContext()))
        binding!!.recyclerView.addOnScrollListener(loadMoreListener)

        // Restarts from page 0 with no id range; because pageIndex is 0 again, the result replaces
        // the list and shows the loading view.
        binding!!.tagListRefresh.setOnRefreshListener {
            viewModel.pageIndex = DEFAULT_PAGE
            viewModel.fromId = null
            viewModel.toId = null
            viewModel.loadData()
        }

        // Added to disposables so that the click subscription is released together with the
        // others.
        disposables.add(RxView.clicks(binding!!.searchIcon).subscribe {
            com.bumptech.glide.d_2.openSearch(requireContext(), title)
        })

        // first is evaluated when each result arrives, before setData moves pageIndex. For
        // example, page 0 is read as first and replaces the list, then sets pageIndex to its next
        // offset, say 20. The result for 20 is therefore appended.
        disposables.add(viewModel.successSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext { resource ->
            controller.setData(resource, viewModel.pageIndex == DEFAULT_PAGE)
        }.subscribe())
        disposables.add(viewModel.failureSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext { resource ->
            controller.setData(resource, viewModel.pageIndex == DEFAULT_PAGE)
        }.subscribe())
        // Carries the filter options loaded once by the view model; a failure or a null payload
        // leaves the filter view unchanged.
        disposables.add(viewModel.pageSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext { resource ->
            val filter = resource.data as SearchFilter?
            if (resource.state == Success && filter != null) {
                // The cast only checks for ArrayList, so a list of another class throws
                // ClassCastException.
                @Suppress("UNCHECKED_CAST")
                binding!!.filterView.setFilterData(filter.status as ArrayList<StatusItem>, filter.sort as ArrayList<SortItem>, "tag_books")
            }
        }.subscribe())
        binding!!.filterView.setOnFilterChangeListener {
            viewModel.pageIndex = DEFAULT_PAGE
            viewModel.fromId = null
            viewModel.toId = null
            viewModel.loadData()
        }
    }

    /**
     * Shows a page of the tag's books: the first page replaces the list, later ones are appended,
     * and the next page starts at the offset the page names; no next offset ends the list.
     */
    private fun TagListController.setData(resource: Resource<*>, first: Boolean) {
        // Stops the pull-to-refresh spinner for every state, Loading included.
        binding!!.tagListRefresh.isRefreshing = false
        when (val state = resource.state) {
            Loading -> loadingView.showLoading()
            Success -> {
                // Clears the in-progress flag so the scroll listener may request another page.
                loadMoreListener.setIsLoadMore(false)
                val page = resource.data as Pagination
                @Suppress("UNCHECKED_CAST")
                val books = page.data as List<SearchBook>
                if (first) setBooks(books) else addBooks(books)
                if (hasBooks()) loadingView.showContent() else loadingView.showEmpty()
                val next = page.next
                // A null, zero or negative next offset means the list is complete; the end footer
                // is shown only when some books are listed.
                if (next == null || next <= 0) {
                    loadMoreListener.setHasMoreData(false)
                    if (hasBooks()) showLoadMoreEnded()
                } else {
                    loadMoreListener.setHasMoreData(true)
                    // Stores the next offset for the following loadData call.
                    viewModel.pageIndex = next
                }
            }
            is Failure -> {
                loadMoreListener.setIsLoadMore(false)
                // With books already listed, a failure keeps them and marks the footer as failed;
                // with none, the full error view shows the failure message.
                if (hasBooks()) showLoadMoreFailed() else {
                    loadingView.updateErrorDesc(state.message)
                    loadingView.showError()
                }
            }
            else -> {}
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SearchFilterBinding {
        return SearchFilterBinding.bind(inflater.inflate(R.layout.fragment_tag_book_list_layout, container, false))
    }
}
