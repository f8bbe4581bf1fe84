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
import net.lorrefen.freenovel.app.tag.TagListController
import net.lorrefen.freenovel.widgets.StateHelper
import org.json.JSONObject

class TagBookListFragment : BaseFragment<SearchFilterBinding>(), ScreenAutoTracker {

    companion object {
        const val DEFAULT_PAGE = 0
    }

    private val title by lazy { requireArguments().getString("book_title") }
    private val audioLazy by lazy { requireArguments().getBoolean("audio") }
    private val prefetcher by lazy { EpoxyVisibilityTracker() }
    /**
     * Needs the binding, so it must not be touched before the view is created.
     */
    val loadingView by lazy { StateHelper(binding!!.statusLayout) }

    /**
     * Book ids arrive as strings and are parsed to longs; a non-numeric id throws
     * NumberFormatException, and an absent list yields null.
     */
    private val bookListLazy by lazy {
        requireArguments().getStringArrayList("book_id_list")?.map { it.toLong() }?.toLongArray()
    }
    /**
     * The factory is keyed by kind 0, so create() builds a TagBookViewModel from the "tag" and
     * "source" arguments; a missing "tag" throws here on first access.
     */
    val viewModel by lazy { ViewModelProvider(this, ViewModelFactory(requireArguments().getString("tag")!!, requireArguments().getString("source"), 0)).get(TagBookViewModel::class.java) }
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
        tagListController.setOnBookItemClickedListener { position, book ->
            BookDetailActivity.start(requireContext(), bookListLazy, position, book)
        }
        tagListController.setMFlItemClick { position, book ->
            BookDetailActivity.start(requireContext(), bookListLazy, position, book)
        }
        tagListController.setOnBookItemVisibleChangeListener { book, visible ->
            BookImpressionTracker.record(book, visible, "tag_books", title)
        }
        // When the "audio" argument is set, audio clicks open the detail screen; otherwise they go
        // straight to the audio player.
        tagListController.setOnAudioClickedListener { audioBookId ->
            if (audioLazy) {
                BookDetailActivity.start(requireContext(), bookListLazy, null, audioBookId)
            } else {
                AudioActivity.start(requireContext(), audioBookId)
            }

        }

        controller = tagListController
        // An item counts as visible for impression tracking only once 75% of it is on screen.
        prefetcher.partialImpressionThresholdPercentage = 75
        prefetcher.attach(binding!!.recyclerView)
        binding!!.recyclerView.run {
            // With no item animator, appended pages don't animate rows that are already shown.
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
        }

        // Shared mutable holder so the scroll listener can record the last visible position across
        // callbacks.
        val lastVisibleItemPositions = Ref.IntRef()
        // The fallback manager is only used if the recycler view has none, which cannot happen
        // after the layoutManager assignment above.
        loadMoreListener = TagBooksScrollListener(this, lastVisibleItemPositions, binding!!.recyclerView.layoutManager
                ?: LinearLayoutManager(requireContext()))
        binding!!.recyclerView.addOnScrollListener(loadMoreListener)

        // Pull-to-refresh and a filter change both reset paging to the first page and clear the id
        // range before reloading, so stale bounds never carry into a fresh query.
        binding!!.tagListRefresh.setOnRefreshListener {
            viewModel.pageIndex = DEFAULT_PAGE
            viewModel.fromId = null
            viewModel.toId = null
            viewModel.loadData()
        }

        disposables.add(RxView.clicks(binding!!.searchIcon).subscribe {
            TagBooksFragmentSearch.newInstance(title).show(parentFragmentManager, null)
        })

        // A first-page result replaces the list, while any later page is passed with false so the
        // controller can append.
        disposables.add(viewModel.successSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext { resource ->
            controller.setData(resource, viewModel.pageIndex == DEFAULT_PAGE)
        }.subscribe())
        disposables.add(viewModel.failureSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext { resource ->
            controller.setData(resource, viewModel.pageIndex == DEFAULT_PAGE)
        }.subscribe())
        disposables.add(viewModel.pageSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext { resource ->
            binding!!.filterView.setData(resource)
        }.subscribe())
        binding!!.filterView.setOnFilterChangeListener {
            viewModel.pageIndex = DEFAULT_PAGE
            viewModel.fromId = null
            viewModel.toId = null
            viewModel.loadData()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SearchFilterBinding {
        // Inflates without attaching to the container, leaving the fragment machinery to add the
        // root view.
        return SearchFilterBinding.bind(inflater.inflate(R.layout.fragment_tag_book_list_layout, container, false))
    }
}
