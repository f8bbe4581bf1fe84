/*
 * Shows a genre screen with a vertical list of top entries beside a two-column grid, both filled
 * by Epoxy controllers from the view model's genre stream. Tapping a top entry scrolls the grid to
 * that position. When a grid scroll settles, the top list is moved to and selects the matching
 * entry. pendingScroll and scrollTarget carry the second step of a jump to a target below the
 * visible rows, and topSyncEnabled stops the grid from moving the top list during a tap-driven
 * scroll. Pull-to-refresh and error retry both call requestGenreList again.
 */
package app.genre

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.o_2
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.GenrePageBinding
import app.callbacks.ItemSpacingDecoration
import app.state.ApiError
import app.state.LoadSuccess
import app.state.LoadingState2
import app.support.StaticHelpers
import com.airbnb.epoxy.EpoxyRecyclerView
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.xm.analytics.EventTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.genre.GenreController
import net.lorrefen.freenovel.app.genre.GenreTopController
import net.lorrefen.freenovel.app.genre.GenreViewModel
import net.lorrefen.freenovel.widgets.StateHelper
import org.json.JSONObject

class GenreFragment : BaseFragment<GenrePageBinding>(), ScreenAutoTracker {

    private val genreController by lazy {
        // Clicking a grid genre opens its book list with the group name and id, then sends the id
        // to the event tracker.
        GenreController().apply {
            setOnGenreItemClickedListener { data ->
                com.google.android.play.core.appupdate.c_2.openGenreBooks(requireContext(), data.group_name, data.group_id.toString(), null)
                EventTracker.trackViewGenreMore(data.group_id.toString())
            }
        }
    }
    private val genreTopController by lazy {
        GenreTopController().apply {
            // The clicked index is used directly as the grid's adapter position. Sync is turned
            // off first so the idle handler does not move the top list while this scroll runs.
            setOnGenreItemClickedListener { index ->
                binding.genrePageList.apply {
                    topSyncEnabled = false
                    scrollToAdapterPosition(this, index)
                }
            }
        }
    }
    /**
     * Set only when the target lay below the visible rows, so the scroll listener can finish
     * aligning it at the top.
     */
    private var pendingScroll = false
    private var scrollTarget = 0
    /**
     * False from a top-list tap until the grid next goes idle without a pending step.
     */
    private var topSyncEnabled = true
    private val viewModel by lazy {
        ViewModelProvider(this, GenreViewModel.GenreViewModelFactory())[GenreViewModel::class.java]
    }
    private lateinit var stateHelper: StateHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.genreTopList.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = genreTopController.adapter
        }
        binding.genrePageList.apply {
            layoutManager = GridLayoutManager(requireContext(), 2).apply {
                spanSizeLookup = genreController.spanSizeLookup
            }
            adapter = genreController.adapter
            addItemDecoration(ItemSpacingDecoration(7))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Second step of a below-range jump: the target is now on screen, so the
                    // helper's in-range branch scrolls it to the top. The early return stops this
                    // idle event from also syncing the top list.
                    if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        pendingScroll = false
                        scrollToAdapterPosition(binding.genrePageList, scrollTarget)
                        return
                    }
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && topSyncEnabled) {
                        // Child 0 is the topmost laid-out row, and the last child is the
                        // bottom-most row.
                        val lastVisibleView = recyclerView.getChildAt(0)
                        val lastVisiblePosition = recyclerView.getChildLayoutPosition(lastVisibleView)
                        val lastCompletelyVisiblePosition = recyclerView.getChildLayoutPosition(
                                recyclerView.getChildAt(recyclerView.childCount - 1)
                        )
                        // The top list moves only when the top row's position is a key of topMap2.
                        // If the bottom row is the grid's last item, the last top entry is chosen
                        // instead. With 20 grid items and the bottom row at position 19, the
                        // choice is the top list's itemCount - 1, because the final group may
                        // never reach the top.
                        if (genreController.topMap2.keys.contains(lastVisiblePosition)) {
                            val topPos = if (lastCompletelyVisiblePosition == genreController.adapter.itemCount - 1) {
                                genreTopController.adapter.itemCount - 1
                            } else {
                                genreController.topMap2[lastVisiblePosition] ?: 0
                            }
                            binding.genreTopList.smoothScrollToPosition(topPos)
                            genreTopController.setSelect(topPos)
                        }
                    } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        topSyncEnabled = true
                    }
                }
            })
        }

        // The helper observes the view lifecycle. Its retry action shows loading before asking for
        // the list again.
        stateHelper = StateHelper(binding.genrePageState).apply {
            owner = viewLifecycleOwner
            viewLifecycleOwner.lifecycle.addObserver(this)
            showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            showErrorWithRetry(getString(R.string.something_went_wrong)) {
                stateHelper.showLoading()
                viewModel.requestGenreList()
            }
        }

        binding.genrePageRefresh.refreshes()
            .subscribe {
                viewModel.requestGenreList()
            }
            .addTo(disposables)

        binding.genreTitle.setOnClickListener {
            activity?.finish()
        }
        com.facebook.appevents.cloudbridge.c_2.clicks(binding.imgMainSearch)
            .subscribe { unit ->
                com.bumptech.glide.d_2.openSearch(requireContext(), null)
            }
            .addTo(disposables)

        // Results are observed on the main thread because the handler updates views. The refresh
        // spinner is cleared on every emission, including loading states.
        viewModel.genreSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe { ret ->
                binding.genrePageRefresh.isRefreshing = false
                when (ret.state) {
                    is LoadingState2 -> stateHelper.showLoading()
                    is LoadSuccess -> {
                        // A null or empty list shows the empty state and leaves the controllers
                        // holding their previous data.
                        if (ret.data != null && ret.data.list.isNotEmpty()) {
                            genreTopController.setData(ret.data.list as List<app.model.NewGenreGroup>)
                            genreController.setData(ret.data)
                            stateHelper.showContent()
                        } else {
                            stateHelper.showEmpty()
                        }
                    }
                    is ApiError -> {
                        // The error text is built from the error's code and message before the
                        // error view is shown.
                        stateHelper.updateErrorDesc(com.facebook.appevents.k.errorText(requireContext(), ret.state.code, ret.state.message))
                        stateHelper.showError()
                    }
                }
            }.addTo(disposables)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GenrePageBinding =
        GenrePageBinding.bind(inflater.inflate(R.layout.genre_frag, container, false))

    /**
     * Screen name reported with this fragment's automatic screen tracking.
     */
    override fun getScreenUrl(): String {
        return "genres"
    }

    override fun getTrackProperties(): JSONObject {
        return o_2.jsonObjectOf("\$title", "genres")
    }

    /**
     * With rows 10–15 visible: target 5 uses smoothScrollToPosition, which brings it in from
     * above. Target 12 gives index 2 and scrolls by that child's top offset, so it lands at the
     * top. Target 30 is scrolled into view from below and is aligned on the next idle event.
     */
    private fun scrollToAdapterPosition(recyclerView: EpoxyRecyclerView, adapterPosition: Int) {
        val firstVisible = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0))
        val lastVisible = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.childCount - 1))
        if (adapterPosition < firstVisible) {
            recyclerView.smoothScrollToPosition(adapterPosition)
        } else if (adapterPosition in firstVisible..lastVisible) {
            val index = adapterPosition - firstVisible
            if (index in 0 until recyclerView.childCount) {
                recyclerView.smoothScrollBy(0, recyclerView.getChildAt(index).top)
            }
        } else {
            // Target lies below the visible range: scroll towards it, then align it once scrolling settles.
            recyclerView.smoothScrollToPosition(adapterPosition)
            scrollTarget = adapterPosition
            pendingScroll = true
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
