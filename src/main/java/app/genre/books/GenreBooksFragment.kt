/*
 * Shows a paged list of books for one genre group, with a filter panel, pull-to-refresh and a
 * search button. Arguments supply the title, group id and optional sub-class id, which build
 * GenreBooksViewModel, and a GenreMoreController renders the books. Three view-model streams drive
 * the screen: booksSubject replaces the list with a first page, loadMoreSubject appends pages that
 * GenreScrollListener requests, and filterSubject fills the filter options. A filter change writes
 * the status and sort ids into the view model before reloading, so the next request uses them.
 */
package app.genre.books

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.o_2
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.BookAudioNavigator
import app.binding.GenreListBinding
import app.listeners.ViewModelFactory
import app.model.Pagination
import app.model.SearchBook
import app.model.SearchFilter
import app.model.SortItem
import app.model.StatusItem
import app.resource.ApiError
import app.resource.ChapterEvent
import app.resource.LoadLoading
import app.resource.LoadSuccess
import app.resource.Loading
import app.resource.Resource
import streams.SubjectHelper as HashUtils
import schedulers.AppSchedulers as MainSchedulers
import net.lorrefen.freenovel.app.tag.TagBookListActivity
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.xm.analytics.EventTracker as SensorsAnalytics
import group.deny.free.widgets.StatusLayout
import io.reactivex.internal.functions.Functions
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.genre.more.GenreMoreController
import net.lorrefen.freenovel.app.home.HomeViewModel2
import net.lorrefen.freenovel.app.home.ItemSensorData
import net.lorrefen.freenovel.widgets.StateHelper
import org.json.JSONObject

class GenreBooksFragment : BaseFragment<GenreListBinding>(), ScreenAutoTracker {

    private lateinit var mTitle: String
    /**
     * Empty string when the argument is missing; it goes to the view model factory as is.
     */
    private val groupId: String by lazy { arguments?.getString("group_id") ?: "" }
    private val subsClassId: String? by lazy { arguments?.getString("subs_class_id") }

    /**
     * Keyed to this fragment, so a recreated view gets the same view model and the factory
     * arguments are only read on first creation.
     */
    internal val viewModel: GenreBooksViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(groupId, subsClassId, 1)).get(GenreBooksViewModel::class.java)
    }


    /**
     * Feeds item visibility changes to the controller's visibility listener once attached to the
     * list below.
     */
    private val epoxyHelper by lazy {
        EpoxyVisibilityTracker()
    }

    /**
     * Used here only to report item visibility for analytics.
     */
    private val bookListViewModel by lazy {
        ViewModelProvider(this, app.account.ViewModelFactory(18)).get(HomeViewModel2::class.java)
    }

    /**
     * Built for each new view after its layout manager is set; it falls back to a fresh
     * LinearLayoutManager only when the list has none yet.
     */
    private lateinit var scrollListener: GenreScrollListener

    /**
     * Lives as long as the fragment; each new view attaches this same controller's adapter, so
     * loaded books outlast a view rebuild.
     */
    internal val controller: GenreMoreController by lazy {
        GenreMoreController().apply {
            setOnBookItemClickedListener { _, _, _, _ -> }
            // Each change is reported under "genre_books" with the book id as a string.
            setOnBookItemVisibleChangeListener { isVisible, it ->
                bookListViewModel.trackSensor(isVisible, "genre_books", ItemSensorData(bookId = it.id.toString()))
            }
            // Opens the tag book list for the key and value of the tapped item.
            mFlItemClick = { key, value -> TagBookListActivity.openTagBookList(requireContext(), key, value) }
            setOnAudioClickedListener { book ->
                book.apply {
                    BookAudioNavigator.openAudioBook(requireContext(),id)
                    // Sent with the book id as a string and the fixed position "genre_books", then
                    // a second item-click event follows.
                    val properties = JSONObject()
                    properties.put("book_id", id.toString())
                    properties.put("position", "genre_books")
                    SensorsAnalytics.sensorsApi?.track("audio_book_click", properties)
                    SensorsAnalytics.trackItemClick(0, 0, null, "genre_books", null, id.toString())
                }
            }
        }
    }
    /**
     * Sum of every vertical scroll delta from GenreScrollListener; scrolling up subtracts, so +30
     * then -12 leaves 18.
     */
    internal var scrollOffset = 0

    private lateinit var mStateHelper: StateHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty title leaves the toolbar's own title in place.
        if (mTitle.isNotEmpty()) binding.toolbar.title = mTitle

        // An item counts as seen once 75 percent of it is on screen.
        epoxyHelper.partialImpressionThresholdPercentage = 75
        epoxyHelper.attach(binding.genreList)

        binding.genreList.apply {
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.getAdapter()
            // The layout manager was just set, so the fallback is not used here.
            scrollListener = GenreScrollListener(this@GenreBooksFragment, layoutManager ?: LinearLayoutManager(requireContext()))
            addOnScrollListener(scrollListener)
        }

        // Observes the view lifecycle rather than the fragment's, so it follows each view
        // instance.
        val loadHelper = StateHelper(binding.genreState).apply {
            lifecycleOwner = viewLifecycleOwner
            viewLifecycleOwner.lifecycle.addObserver(this)
        }
        loadHelper.setEmptyView(R.drawable.img_list_empty_state,
            getString(R.string.there_is_nothing)
        )
        // The retry action reloads from the first page.
        loadHelper.setErrorState(
            getString(R.string.something_went_wrong))
        {
            viewModel.reload()
        }
        mStateHelper = loadHelper

        // The spinner is cleared when booksSubject later emits LoadLoading, LoadSuccess or
        // ApiError.
        binding.genreRefresh.setOnRefreshListener { viewModel.reload() }

        disposables.add(com.facebook.appevents.cloudbridge.c_2.clicks(binding.searchImage).subscribe({
            com.bumptech.glide.d_2.openSearch(requireContext(), null)
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION))

        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        // A panel with nothing chosen yields null ids; the footer shows loading before the reload
        // runs.
        binding.filterView.setOnFilterChangeListener {
            viewModel.statusId = binding.filterView.getFilterResult().selectedStatus?.statusId
            viewModel.sortId = binding.filterView.getFilterResult().selectedSort?.id
            controller.showLoadMore()
            viewModel.reload()
        }

        // First-page stream, handled on the main thread. LoadLoading stops paging and shows the
        // empty view; Loading shows the status layout's loading state; LoadSuccess replaces the
        // list; ApiError shows an error screen or a toast.
        disposables.addAll(HashUtils.asObservable(viewModel.booksSubject, viewModel.booksSubject).observeOn(MainSchedulers.mainThread())
            .doOnNext {
                (it as Resource<*>).apply {
                    when (val resourceState = state) {
                        LoadLoading -> {
                            binding.genreRefresh.isRefreshing = false
                            // Stops the scroll listener from requesting further pages for an empty
                            // result.
                            scrollListener.setHasMoreData(false)
                            mStateHelper.showEmpty()
                        }
                        Loading -> binding.genreState.setStatus(StatusLayout.State.LOADING, false)
                        LoadSuccess -> {
                            // A null page or null data list leaves the screen unchanged apart from
                            // the stopped spinner.
                            binding.genreRefresh.isRefreshing = false
                            (data as Pagination?)?.data?.let {
                                // A first page starts paging again, though an earlier list ended.
                                scrollListener.setHasMoreData(true)
                                controller.resetLoadMoreState()
                                @Suppress("UNCHECKED_CAST")
                                controller.setBooks(it as List<SearchBook>)
                                // The list was replaced, so the view returns to the first item.
                                binding.genreList.scrollToPosition(0)
                                mStateHelper.showContent()
                            }
                        }
                        is ApiError -> {
                            binding.genreRefresh.isRefreshing = false
                            resourceState.run {
                                val errorT = com.facebook.appevents.k.errorText(requireContext(), code, message)
                                // With books already shown, for example 20 from an earlier load, a
                                // failed reload only shows a toast and keeps them; the full error
                                // screen appears only on an empty list.
                                if (!controller.hasBooks()){
                                    mStateHelper.updateErrorDesc(errorT)
                                    mStateHelper.showError()
                                }else{
                                    com.bumptech.glide.c_2.showToast(requireContext(), errorT)
                                }
                            }
                        }
                    }
                }
            }.subscribe())
        // Load-more stream; every emission first clears the in-progress flag so a later scroll can
        // request another page, whatever the state.
        disposables.addAll(HashUtils.asObservable(viewModel.loadMoreSubject, viewModel.loadMoreSubject).observeOn(MainSchedulers.mainThread())
            .doOnNext {
                scrollListener.setIsLoadMore(false)
                (it as Resource<*>).apply {
                    when (val resourceState = state) {
                        // Marks the end of the list: paging stops and the footer shows that no
                        // more books exist.
                        ChapterEvent -> {
                            mStateHelper.showContent()
                            scrollListener.setHasMoreData(false)
                            controller.showLoadMoreEnded()
                        }
                        LoadSuccess -> {
                            (data as Pagination?)?.data?.let {
                                @Suppress("UNCHECKED_CAST")
                                controller.addBooks(it as List<SearchBook>)
                            }
                        }
                        is ApiError -> {
                            // A failed page shows a toast and a failed footer, leaving the loaded
                            // books in place.
                            binding.genreRefresh.isRefreshing = false
                            resourceState.run {
                                com.bumptech.glide.c_2.showToast(requireContext(), com.facebook.appevents.k.errorText(requireContext(), code, message))
                                controller.showLoadMoreFailed()
                            }
                        }
                    }
                }
            }.subscribe())
        // On success the status and sort ids are cleared so no earlier selection carries into
        // requests, then the panel gets the new status and sort lists.
        disposables.add(HashUtils.asObservable(viewModel.filterSubject, viewModel.filterSubject).observeOn(MainSchedulers.mainThread())
            .doOnNext {
                (it as Resource<*>).apply {
                    if (state == LoadSuccess) {
                        viewModel.statusId = null
                        viewModel.sortId = null
                        (data as SearchFilter?)?.let {
                            @Suppress("UNCHECKED_CAST")
                            binding.filterView.setFilterData(it.status as ArrayList<StatusItem>, it.sort as ArrayList<SortItem>, "genre_books")
                        }
                    }
                }
            }.subscribe())
    }

    /**
     * Screen name used for automatic screen tracking.
     */
    override fun getScreenUrl(): String {
        return "genre_books"
    }

    override fun getTrackProperties(): JSONObject? {

        return o_2.jsonObjectOf("\$title", "genre_books")
    }

    /**
     * Inflated without a parent and without attaching to one.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GenreListBinding {
        return GenreListBinding.bind(inflater.inflate(R.layout.genre_list_frag, null, false))
    }

    /**
     * Runs before onViewCreated, which reads mTitle; a missing title becomes an empty string.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let { bundle ->
            bundle.getString("title", "").let {
                mTitle = it
            }
        }
    }
}
