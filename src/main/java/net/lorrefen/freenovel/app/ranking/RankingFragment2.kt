/*
 * Shows a ranking screen with a list of ranks and a paged list of the selected rank's books. The
 * view model's tabSubject feeds the rank list and its errorSubject feeds the book pages. Both are
 * observed on the main thread and handed to RankingSubscribe, which drives two StateHelper views
 * and the RankingController. Pages are requested through loadData, and RankingFunction turns each
 * result into a Resource on errorSubject. onViewCreated must run before loadData or any subscriber
 * event, since it sets the controller, the load-more listener and the state helpers.
 */
package net.lorrefen.freenovel.app.ranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import net.lorrefen.freenovel.app.home.HomeViewModel2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.DelayedPostResultListener
import app.callbacks.FunctionDispatcher
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.elritix.domain.model.RankingSelect
import app.binding.RankingFragmentBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.feedback.submit.ActionDispatcher
import net.lorrefen.freenovel.app.main.MainViewModel
import net.lorrefen.freenovel.app.payment.dialog.TaggedFunction
import net.lorrefen.freenovel.app.ranking.adapter.RankingTabAdapter
import net.lorrefen.freenovel.widgets.StateHelper
import org.json.JSONObject
import resource.LoadingState as LoadPending
import status.Resource
import com.elritix.domain.model.RankingTab
import io.reactivex.functions.Consumer
import resource.ApiError
import resource.ChapterEvent
import resource.LoadEmpty
import resource.LoadLoading
import resource.LoadSuccess

/**
 * Also reports its screen name and title for analytics through ScreenAutoTracker.
 */
class RankingFragment2 : BaseFragment<RankingFragmentBinding>(), ScreenAutoTracker {
    /**
     * Holds the listener added to mController's model builds in onViewCreated, and is null before
     * that.
     */
    var modelBuildListener: DelayedPostResultListener? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RankingFragmentBinding {
        return RankingFragmentBinding.bind(inflater.inflate(R.layout.ranking_fragment, container, false))
    }

    /**
     * State view for the rank list. It is null until onViewCreated, and RankingSubscribe skips its
     * events while it is null.
     */
    var firstStatusHelper: StateHelper? = null
    /**
     * State view for the book list, used the same way by RankingSubscribe kind 1.
     */
    var secondStatusHelper: StateHelper? = null

    /**
     * Both are assigned in onViewCreated, so reading them earlier, for example by calling loadData
     * first, throws.
     */
    lateinit var mController: RankingController
    lateinit var loadMoreListener: RankingLoadMoreListener

    /**
     * Scoped to this fragment. The MainViewModel below comes from the activity and is the same
     * instance that any other screen of that activity gets.
     */
    private val lazyFirst = lazy { ViewModelProvider(this, app.account.ViewModelFactory(25)).get(RankingViewModel::class.java) }
    val viewModel: RankingViewModel by lazyFirst
    private val lazySecond = lazy { ViewModelProvider(requireActivity()).get(MainViewModel::class.java) }
    val mainViewModel: MainViewModel by lazySecond
    private val lazyThird = lazy { RankingTabAdapter() }
    val adapter: RankingTabAdapter by lazyThird
    private val lazyFourth = lazy { EpoxyVisibilityTracker() }
    val exposureTracker: EpoxyVisibilityTracker by lazyFourth
    /**
     * Unlike the fields above, this exposes the Lazy itself, and the task is built on the first
     * read of its value.
     */
    val refreshRunnable = lazy { RankingAutoRefreshTask(this) }
    /** Times the books' impressions (FunctionDispatcher kind 7), as the channel pages do. */
    val homeViewModel: HomeViewModel2 by lazy { ViewModelProvider(this, app.account.ViewModelFactory(18)).get(HomeViewModel2::class.java) }

    /**
     * Requests one page of 15 books for the selected rank. For example, page 2 with 9 books gives
     * LoadSuccess and then ChapterEvent, which ends the footer. Page 2 with no books gives
     * ChapterEvent. Page 1 with no books shows the empty view.
     */
    fun loadData(page: Int) {
        loadMoreListener.setIsLoadMore(true)
        // Page 1 reopens paging, while later pages show the footer spinner as they load.
        if (page == 1) {
            loadMoreListener.setHasMoreData(true)
        } else {
            mController.showLoadMore()
        }
        val data: List<RankingSelect> = adapter.data
        // With no ranks loaded there is nothing to select, so no request is made.
        if (data.isNotEmpty()) {
            val model = viewModel
            val rankId = adapter.getSelectedItem().rankId
            // Set before the request so that RankingFunction and RankingSubscribe can tell page 1
            // from later pages.
            model.page = page
            // The first page starts over with an empty list.
            if (page == 1) {
                model.tabs.clear()
                // Pushes a loading state so the book list shows its loading view for page 1.
                model.errorSubject.onNext(Resource<Any>(LoadPending))
            }
            // The 15 here must match the size check in RankingFunction mode 1, which treats a
            // shorter page as the last one.
            val request = model.repository.fetchRankingBooks(rankId.toString(), 15, page)
            // RankingFunction mode 0, which turns the fetched list into a Resource, and mode 1,
            // which publishes that Resource on errorSubject, are wired into this chain.
            val mapped = io.reactivex.internal.operators.single.f_2(
                request,
                TaggedFunction(RankingFunction(model, 0), 28),
                2
            )
            val guarded = io.reactivex.internal.operators.single.k(mapped, TaggedFunction(model, 29), null)
            val disposable = io.reactivex.internal.operators.single.e_2(
                guarded,
                RankingFunction(model, 1),
                1
            ).f()
            // Kept in the view model's disposables rather than the fragment's.
            model.disposables.add(disposable)
        }
    }

    override fun getScreenUrl(): String {
        return "main_ranking"
    }

    override fun getTrackProperties(): JSONObject {
        return androidx.core.view.o_2.jsonObjectOf("\$title", "main_ranking")
    }

    override fun onPause() {
        super.onPause()
        // Paired with attach in onResume, so visibility is tracked only while the screen is
        // resumed.
        exposureTracker.detach(binding.rankingFragmentList)
    }

    override fun onResume() {
        super.onResume()
        exposureTracker.attach(binding.rankingFragmentList)
        val root = binding.root
        // Runs one visibility check once the list is next laid out, so items already on screen are
        // counted without waiting for a scroll.
        androidx.core.view.OneShotPreDrawListener.add(root) { exposureTracker.requestVisibilityCheck() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mController = RankingController().apply {
            // Item clicks and book visibility changes are forwarded to handlers bound to this
            // fragment.
            setEpoxyOnItemClickListener { type, data, action, pos -> androidx.sqlite.db.framework.a_2(this@RankingFragment2, 2).invoke(type, data, action, pos) }
            setBookItemVisibleChangeListener { book, visible, pos -> FunctionDispatcher(this@RankingFragment2, 7).invoke(book, visible, pos) }
        }

        val listener = DelayedPostResultListener(this, 4)
        modelBuildListener = listener
        mController.addModelBuildListener(listener)

        // Each helper is preset with the same empty image and text and its own retry listener,
        // kind 0 for ranks and kind 1 for books, and follows the view lifecycle as an observer.
        firstStatusHelper = StateHelper(binding.rankingTabState).apply {
            showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            showErrorWithRetry(getString(R.string.something_went_wrong), RankingRetryClickListener(this@RankingFragment2, 0))
            owner = viewLifecycleOwner
            viewLifecycleOwner.lifecycle.addObserver(this)
        }

        secondStatusHelper = StateHelper(binding.rankingFragmentState).apply {
            showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            showErrorWithRetry(getString(R.string.something_went_wrong), RankingRetryClickListener(this@RankingFragment2, 1))
            owner = viewLifecycleOwner
            viewLifecycleOwner.lifecycle.addObserver(this)
        }


        binding.rankingTabList.adapter = adapter
        // An item counts as partly seen once 75 percent of it is visible.
        exposureTracker.partialImpressionThresholdPercentage = 75
        binding.rankingFragmentList.apply {
            // With no item animator, refreshed pages replace rows without animation.
            itemAnimator = null
            adapter = this@RankingFragment2.mController.adapter
            layoutManager = LinearLayoutManager(requireContext())
            val toLayoutManager = this.layoutManager ?: GridLayoutManager(requireContext(), 6)
            // The load-more listener gets the list's layout manager, which is the
            // LinearLayoutManager set just above.
            loadMoreListener = RankingLoadMoreListener(this@RankingFragment2, toLayoutManager)
            addOnScrollListener(loadMoreListener)
        }

        // The same RankingListListener class serves both rank taps and swipe-to-refresh.
        this@RankingFragment2.adapter.setOnItemClickListener(RankingListListener(this))

        binding.rankingFragmentRefresh.setOnRefreshListener(RankingListListener(this))

        // Rank results reach RankingSubscribe kind 0 and book pages reach kind 1, both on the main
        // thread, and neither subscription supplies its own error handler.
        val tabSubject = viewModel.tabSubject
        val subscribe = tabSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe(RankingSubscribe(this, 0), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING)
        disposables.add(subscribe)

        val bookListSubject = viewModel.errorSubject
        disposables.add(
            bookListSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe(RankingSubscribe(this, 1), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING)
        )

        // throttleFirst lets the first search event in each window through and drops the rest
        // until that window ends.
        val searchSubject = mainViewModel.searchSubject
        // 1000 in MILLISECONDS is one second.
        val search = searchSubject.hide()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
        // Each event that passes goes to ActionDispatcher kind 7.
        disposables.add(
            search.subscribe { ActionDispatcher(this, 7).invoke(it) }
        )
    }

    /**
     * defaultType is exposed to Java as a static field.
     */
    companion object {
        @JvmField
        val defaultType = 0
    }

}

/**
 * RankingFragment2's two subscriptions: kind 0 takes the ranking tabs (the page's own group fills
 * the left tab list and its first rank loads), kind 1 takes the pages of the selected rank's books.
 */
class RankingSubscribe(private val fragment: RankingFragment2, private val kind: Int) : Consumer<Any?> {
    /**
     * Reads the Resource's state and updates the matching state view; a value that is not a
     * Resource makes the cast throw.
     */
    override fun accept(value: Any?) {
        val resource = value as Resource<*>
        val state = resource.state
        if (kind == 0) {
            // Events that arrive before onViewCreated are dropped.
            val helper = fragment.firstStatusHelper ?: return
            when {
                state == LoadSuccess -> {
                    // Without arguments or without that key, the group is 0.
                    val groupId = fragment.arguments?.getInt("rank_group_id") ?: 0
                    val tabs = (resource.data as List<*>?).orEmpty().filterIsInstance<RankingTab>()
                    // For example, tabs for groups 3 and 5 with argument 5 pick the second tab,
                    // while argument 7 picks the first.
                    val tab = tabs.firstOrNull { it.rankGroupId == groupId } ?: tabs.firstOrNull()
                    if (tab == null || tab.rankingSelectList.isEmpty()) {
                        helper.showEmpty()
                        return
                    }
                    helper.showContent()
                    // Reset before the data is set so that getSelectedItem in loadData returns the
                    // first rank.
                    fragment.adapter.selectedPosition = 0
                    fragment.adapter.setNewData(tab.rankingSelectList)
                    fragment.loadData(1)
                }
                state == LoadEmpty -> helper.showEmpty()
                state is ApiError -> {
                    helper.updateErrorDesc(com.facebook.appevents.k.errorText(fragment.requireContext(), state.code, state.desc))
                    helper.showError()
                }
                else -> helper.showLoading()
            }
            return
        }
        val helper = fragment.secondStatusHelper ?: return
        // Every book event, loading ones included, stops the refresh spinner and clears the
        // load-more flag.
        fragment.binding.rankingFragmentRefresh.isRefreshing = false
        fragment.loadMoreListener.setIsLoadMore(false)
        when {
            state == LoadSuccess -> {
                helper.showContent()
                fragment.mController.resetLoadMoreState()
                // The data is viewModel.tabs, which holds every page loaded for this rank, so the
                // controller gets the whole list each time; entries that are not RankBook are
                // dropped.
                fragment.mController.setData(fragment.adapter.getSelectedItem().rankId, (resource.data as List<*>).filterIsInstance<app.model.RankBook>())
            }
            // No more pages after this one.
            state == ChapterEvent -> {
                fragment.loadMoreListener.setHasMoreData(false)
                fragment.mController.showLoadMoreEnded()
            }
            // An empty first page.
            state == LoadLoading -> helper.showEmpty()
            state is ApiError -> {
                // A failed later page keeps the loaded books and marks only the footer, while a
                // failed first page shows the full error view.
                if (fragment.viewModel.page > 1) {
                    fragment.mController.showLoadMoreFailed()
                } else {
                    helper.updateErrorDesc(com.facebook.appevents.k.errorText(fragment.requireContext(), state.code, state.desc))
                    helper.showError()
                }
            }
            else -> if (fragment.viewModel.page == 1) helper.showLoading()
        }
    }
}
