/*
 * Shows a channel's recommendation page as an Epoxy grid with pull-to-refresh, paging and exposure
 * tracking. The view model comes from ChannelIdFactory with kind 0 and the channel_id argument.
 * onViewCreated sets up the state views, refresh, controller listeners and RecyclerView, then
 * subscribes on the main thread to the view model's refresh, retry and more-books subjects,
 * handing each subscription to addDisposable. The visibility tracker is attached in onResume and
 * detached in onPause. onDestroyView clears the state layout and the controller's listeners,
 * because the lazily built controller lives as long as the fragment, not the view.
 */
package app.callbacks

import net.lorrefen.freenovel.app.home.HomeViewModel2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.home.channel.ChannelController
import net.lorrefen.freenovel.widgets.StateHelper
import app.binding.ListPageBinding2
import app.holder.EpoxyItemClickListener
import androidx.compose.runtime.snapshots.u_2
import app.model.StoreRecommend
import resource.ApiError
import resource.ChapterEvent
import resource.LoadSuccess
import org.json.JSONObject

class ChannelFragment : BaseFragment<ListPageBinding2>(), ScreenAutoTracker {

    val viewModelDelegate = lazy {
        // channelId is read from the arguments on first use, so the view model must not be
        // requested before arguments are set; a missing channel_id becomes an empty string through
        // orEmpty.
        ViewModelProvider(this, ChannelIdFactory(channelId, 0))[ChannelContentViewModel::class.java]
    }
    val viewModel by viewModelDelegate

    /** The exposure-tracking model (banners, recommends), from the same factory kind as the channel page's. */
    val homeViewModel: HomeViewModel2 by lazy { ViewModelProvider(this, app.account.ViewModelFactory(18))[HomeViewModel2::class.java] }

    private val channelId by lazy { requireArguments().getString("channel_id").orEmpty() }
    val controller by lazy { ChannelController() }
    /** Made with each view's layout manager, so a recreated view is not scrolled against the old one's. */
    lateinit var loadMoreListener: LoadMoreScrollListener
    private val channelName by lazy { requireArguments().getString("channel_name").orEmpty() }
    private val visibilityTracker by lazy { EpoxyVisibilityTracker() }
    /** Posted after a model build (DelayedPostResultListener kind 0): checks the rebuilt rows' visibility. */
    val refreshRunnable = lazy { Runnable { visibilityTracker.requestVisibilityCheck() } }
    private val sourcePage by lazy { requireArguments().getString("source_page").orEmpty() }

    lateinit var mStateHelper: StateHelper
    private lateinit var modelBuildListener: OnModelBuildFinishedListener

    override fun getScreenUrl(): String {
        return "channel"
    }

    /**
     * The dollar sign is escaped so Kotlin keeps the literal key "$title" instead of treating it
     * as a string template.
     */
    override fun getTrackProperties(): JSONObject? {
        return JSONObject().put("\$title", "channel")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ListPageBinding2 {
        // The layout is inflated with no parent and not attached; the fragment base class is
        // handed the resulting binding.
        return ListPageBinding2.bind(inflater.inflate(R.layout.sub_recommend_fragment, null, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both retry and pull-to-refresh call loadRecommendations, and their result comes back
        // through refreshSubject, not as a return value.
        mStateHelper = StateHelper(binding.stateLayout).apply {
            showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            showErrorWithRetry(getString(R.string.something_went_wrong)) { viewModel.loadRecommendations() }
        }

        binding.let {
            it.refreshLayout.setOnRefreshListener { viewModel.loadRecommendations() }
            it.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        }

        // A row counts as partially visible only once at least 75 percent of it is on screen.
        visibilityTracker.apply { partialImpressionThresholdPercentage = 75 }

        // The spinner is cleared after every model build, and separately on failure, since a
        // failed load leads to no build.
        modelBuildListener = OnModelBuildFinishedListener { binding.refreshLayout.isRefreshing = false }

        controller.apply {
            addModelBuildListener(modelBuildListener)
            setOnEpoxyItemClickedListener(EpoxyItemClickListener(this@ChannelFragment))
            setOnBookItemVisibleChangeListener { visible, sensorData -> u_2(this@ChannelFragment, 9).invoke(visible, sensorData) }
            @Suppress("UNCHECKED_CAST")
            setOnBookItemFullVisibleChangeListener(FunctionDispatcher(this@ChannelFragment, 0) as (String, Boolean, Int) -> Unit)
            setOnBannerVisibleChangeListener(BannerClickListener(this@ChannelFragment, 0))
        }

        binding.recyclerView.apply {
            // The grid has 6 spans and the controller decides each row's width; for example, a
            // model spanning 6 fills a whole row, while one spanning 2 puts three items side by
            // side.
            layoutManager = GridLayoutManager(requireContext(), 6).apply {
                spanSizeLookup = controller.spanSizeLookup
            }
            adapter = controller.adapter
            addItemDecoration(ItemSpacingDecoration(0))
            // layoutManager was set just above, so it is non-null here; a new listener is made for
            // each created view.
            loadMoreListener = LoadMoreScrollListener(this@ChannelFragment, layoutManager!!)
            addOnScrollListener(loadMoreListener)
        }

        // Successful results reach the controller and show the content; a failure stops the
        // refresh spinner and shows the error view with its retry. hide() keeps the fragment from
        // pushing into the subject.
        val refreshDisposable = viewModel.refreshSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
                result.onSuccess { controller.setRecommends(it.recommends as List<StoreRecommend>); mStateHelper.showContent() }
                    .onFailure { binding.refreshLayout.isRefreshing = false; mStateHelper.showError() }
            }
            .subscribe()
        addDisposable(refreshDisposable)

        val retryDisposable = viewModel.retrySubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
            .subscribe()
        // Each string from retrySubject is shown as a short toast.
        addDisposable(retryDisposable)

        // A page of more books: the first creates the section with its title, later ones are
        // appended; the end of the data switches load-more off.
        val moreDisposable = viewModel.moreBooks.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { page ->
                loadMoreListener.setIsLoadMore(false)
                // The loading flag is cleared for every incoming page, whatever its state, before
                // that state is handled.
                when (page.state) {
                    LoadSuccess -> {
                        @Suppress("UNCHECKED_CAST")
                        val books = page.data as List<app.model.Book>? ?: emptyList()
                        // The first successful page finds no more-books section and creates it
                        // with its title; every later page is appended to it.
                        if (controller.hasMoreBooks()) controller.addMoreBooks(books)
                        else controller.setMoreBooks(books, getString(R.string.title_home_more_books))
                    }
                    ChapterEvent -> {
                        loadMoreListener.setHasMoreData(false)
                        controller.showLoadMoreEnded()
                    }
                    is ApiError -> controller.showLoadMoreFailed()
                    else -> {}
                }
            }
            .subscribe()
        addDisposable(moreDisposable)
    }

    override fun onPause() {
        super.onPause()
        // While paused the tracker is detached, so no visibility changes are reported for a page
        // that is not in front.
        visibilityTracker.detach(binding.recyclerView)
    }

    override fun onResume() {
        super.onResume()
        visibilityTracker.attach(binding.recyclerView)
        // A check is requested before the next draw, so rows already on screen are reported
        // without waiting for a scroll.
        binding.root.doOnPreDraw { visibilityTracker.requestVisibilityCheck() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The state layout and the controller's listeners are released because they refer to this
        // view and fragment; the next onViewCreated sets them again.
        mStateHelper.statusLayout = null
        controller.apply {
            setOnBookItemVisibleChangeListener(null)
            setOnBannerVisibleChangeListener(null)
            setOnBookItemFullVisibleChangeListener(null)
            setOnEpoxyItemClickedListener(null)
        }
    }

    companion object {

        const val initialIndex = 0
    }
}
