/*
 * Shows one channel's storefront feed as a six-column Epoxy grid, with pull-to-refresh, paging of
 * extra recommended books and analytics reporting. onViewCreated runs ensureViewInit before
 * ensureSubscribe: the stream handlers use the lateinit controller, status helper and load-more
 * listener, so subscribing first could fail on first emission. Results from the view model's
 * homePage, moreRecommends and errors streams arrive on the main thread and are pushed into
 * HomeController and the StatusHelper. Clicks travel back from the controller into dispatchEvent,
 * which routes them by integer event type. The visibility tracker is attached only between
 * onResume and onPause.
 */
package net.lorrefen.freenovel.app.exclusive

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import common.ToastUtils
import databinding.HomeFragBinding
import group.deny.free.analysis.AnalyticsTracker
import helper.ToastUtilsHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale
import loadstate.EmptyState
import loadstate.ErrorState as LoadErrorState
import loadstate.LoadingState
import loadstate.SuccessState
import model.BannerItem
import model.GenreItem
import model.PromotionItem
import model.RankingTab
import model.StoreCard
import model.StoreRecommend
import model.StoreRecommendItem
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.audio.ui.AudioActivity
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity
import net.lorrefen.freenovel.app.exchange.SpacingItemDecoration
import net.lorrefen.freenovel.app.genre.more.GenreMoreActivity
import net.lorrefen.freenovel.app.home.AnalyticsViewModel
import net.lorrefen.freenovel.app.home.ErrorState
import net.lorrefen.freenovel.app.home.HomeController
import net.lorrefen.freenovel.app.home.model_helpers.LoadMoreRecyclerViewScrollListener
import net.lorrefen.freenovel.app.login.LoginActivity
import net.lorrefen.freenovel.widgets.StatusHelper
import org.json.JSONException
import org.json.JSONObject
import tasks.PreDrawAction
import util.ErrorMessageUtil
import viewmodel.AnalyticsViewModelFactory

class ExclusiveFragment : BaseFragment<HomeFragBinding>(), ScreenAutoTracker {

    /**
     * Read lazily from the fragment arguments, so arguments must be set before first access; it
     * keys the view model factory.
     */
    val channelId by lazy {
        arguments?.getString("channel_id") ?: ""
    }

    /**
     * Prefixed form, e.g. a channel_name of "fantasy" gives "channel_fantasy"; used as controller
     * name, screen URL, analytics title and screenUrl for every navigation.
     */
    val channelName by lazy {
        "channel_" + (arguments?.getString("channel_name") ?: "")
    }

    /**
     * Scoped to this fragment through ViewModelProvider, so the same instance survives
     * configuration changes and keeps its streams.
     */
    val mViewModel by lazy {
        val factory = ExclusiveViewModelFactory(channelId, 0)
        ViewModelProvider(this, factory).get(ExclusiveViewModel::class.java)
    }

    val saViewModel by lazy {
        val factory = AnalyticsViewModelFactory(15)
        ViewModelProvider(this, factory).get(AnalyticsViewModel::class.java)
    }

    /**
     * Assigned in ensureViewInit; reading it before onViewCreated throws
     * UninitializedPropertyAccessException, as with the next two fields.
     */
    lateinit var mStateHelper: StatusHelper

    lateinit var exclusiveController: HomeController

    lateinit var loadMoreListener: LoadMoreRecyclerViewScrollListener

    var modelBuildListener: ModelBuildListener? = null

    val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    val runnable by lazy { ExclusiveDelayedRunnable(this) }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomeFragBinding {
        // Inflates without attaching, passing the container only for layout params, then binds the
        // generated view holder class.
        return HomeFragBinding.bind(inflater.inflate(R.layout.home_frag, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ensureViewInit()
        ensureSubscribe()
    }

    private fun ensureViewInit() {

        // Tied to the view lifecycle owner; the retry listener holds the fragment and is cleared
        // in onDestroyView.
        mStateHelper = StatusHelper(binding!!.statusLayout).apply {
            setLifecycleOwner(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong), ErrorRetryListener(this@ExclusiveFragment))
        }

        binding!!.refreshLayout.setScrollUpChild(binding!!.homePageList)

        // Epoxy counts an item as partially impressed once 75 percent of it is on screen.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75

        val controller = HomeController(channelName).apply {
            // Every controller click is routed into dispatchEvent with its type, payload and
            // section context.
            setOnEpoxyItemClickedListener { eventType, rawData, errorState ->
                dispatchEvent(eventType, rawData, errorState)
            }

            setOnBookItemVisibleChangeListener { visible, sensorData ->
                saViewModel.onBookItemVisibleChange(visible, channelName, sensorData)
            }

            setOnBookItemFullVisibleChangeListener { recommendId, visible, position ->
                saViewModel.onBookItemFullVisibleChange(position, recommendId, channelName, visible)
            }

            setOnBannerVisibleChangeListener { bannerType, bannerId, bannerPosition, visible, eventId, groupId ->
                saViewModel.onBannerVisibleChange(bannerType, bannerId, bannerPosition, visible, eventId, groupId)
            }
        }
        exclusiveController = controller

        val listener = ModelBuildListener(this, 0)
        modelBuildListener = listener
        controller.addModelBuildListener(listener)

        binding!!.homePageList.run {
            // Removing the item animator stops default change animations from running on every
            // controller rebuild.
            itemAnimator = null
            // Six spans; the controller's lookup sets each model's width, e.g. span 6 fills a row
            // and span 2 fits three per row.
            layoutManager = GridLayoutManager(requireContext(), 6).apply {
                spanSizeLookup = exclusiveController.spanSizeLookup
            }
            adapter = exclusiveController.adapter
            addItemDecoration(SpacingItemDecoration(1))

            val linearLayoutManager = binding!!.homePageList.layoutManager
                ?: GridLayoutManager(requireContext(), 6)

            // The scroll listener gets the layout manager to judge how near the end the list is.
            val scrollListener = ExclusiveLoadMoreListener(this@ExclusiveFragment, linearLayoutManager)
            loadMoreListener = scrollListener

            addOnScrollListener(scrollListener)
        }

        binding!!.refreshLayout.setOnRefreshListener(ExclusiveRefreshListener(this))
    }

    private fun ensureSubscribe() {
        // hide() exposes only the Observable side of the view model's source; observeOn moves
        // handling to the main thread because toasts and views are touched. Only LoadErrorState is
        // acted on here; other states are ignored.
        val error = mViewModel.errors.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                val state = result.state
                if (state is LoadErrorState) {
                    val message = ErrorMessageUtil.getErrorMessage(requireContext(), state.code, state.message)
                    ToastUtils.showToast(requireContext(), message)
                }
            }
        compositeDisposable.add(error)

        val homePage = mViewModel.homePage.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
                val state = result.state
                // On success the refresh spinner stops. An empty page list goes straight to
                // loadMore, so a channel with no sections still shows paged books. A null data
                // payload stops the spinner but leaves the status layout as it was.
                if (state == SuccessState) {
                    binding!!.refreshLayout.isRefreshing = false
                    val pages = result.data
                    if (pages != null) {
                        if (pages.isEmpty()) {
                            loadMore()
                        } else {
                            exclusiveController.setHomePage(pages)
                        }
                        mStateHelper.showContent()
                    }
                } else if (state == LoadingState) {
                    mStateHelper.showLoading()
                } else if (state is LoadErrorState) {
                    // The spinner stops on failure too, otherwise a failed pull-to-refresh would
                    // spin forever.
                    binding!!.refreshLayout.isRefreshing = false
                    val message = ErrorMessageUtil.getErrorMessage(requireContext(), state.code, state.message)
                    // Only show the full error page when nothing has been loaded yet
                    if (exclusiveController.adapter.itemCount == 0) {
                        mStateHelper.setErrorMessage(message)
                        mStateHelper.showError()
                    } else {
                        ToastUtils.showToast(requireContext(), message)
                    }
                }
            }
            .subscribe()

        val moreRecommends = mViewModel.moreRecommends.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
                loadMoreListener.setIsLoadMore(false)
                val state = result.state
                if (state == SuccessState) {
                    val data = result.data
                    if (data != null) {
                        // The first page creates the titled more-books section; later pages append
                        // to it.
                        val hasMoreBooks = exclusiveController.hasMoreBooks()
                        val books = data.books
                        if (hasMoreBooks) {
                            exclusiveController.addMoreBooks(books)
                        } else {
                            exclusiveController.setMoreBooks(books, getString(R.string.title_home_more_books))
                        }
                    }
                } else if (state == EmptyState) {
                    // Empty means paging is finished: the listener stops requesting and the end
                    // footer is shown.
                    loadMoreListener.setHasMoreData(false)
                    exclusiveController.showLoadMoreEnded()
                } else if (state is LoadErrorState) {
                    // Failure only swaps in the failed footer; hasMoreData is left set, so paging
                    // can be tried again.
                    exclusiveController.showLoadMoreFailed()
                }
            }
            .subscribe()

        compositeDisposable.addAll(homePage, moreRecommends, error)
    }

    override fun onResume() {
        super.onResume()
        // Attaching in onResume and detaching in onPause limits impression events to when the
        // screen is in the foreground.
        epoxyVisibilityTracker.attach(binding!!.homePageList)

        val root = binding!!.root
        // OneShotPreDrawListener runs the action once, just before the next draw, then removes
        // itself.
        OneShotPreDrawListener.add(root, PreDrawAction(7, root, this))
    }

    override fun onPause() {
        super.onPause()
        epoxyVisibilityTracker.detach(binding!!.homePageList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The controller is a fragment field and outlives the view, so its callbacks and the retry
        // listener are dropped here; ensureViewInit builds a new controller when the view is
        // recreated.
        mStateHelper.retryListener = null

        exclusiveController.setOnBannerVisibleChangeListener(null)
        exclusiveController.setOnBookItemFullVisibleChangeListener(null)
        exclusiveController.setOnBookItemVisibleChangeListener(null)
        exclusiveController.setOnEpoxyItemClickedListener(null)
    }

    override fun getScreenUrl(): String {
        // ScreenAutoTracker reads this as the screen identifier; the channel name also serves as
        // the "$title" property below.
        return channelName
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        val temp = JSONObject()
        temp.put("\$title", channelName)
        return temp
    }

    // Handles item clicks from the home controller according to their event type.
    fun dispatchEvent(eventType: Int, eventParam: Any?, errorState: ErrorState?) {
        // Each branch checks the payload type before use, so a payload of the wrong type is
        // silently ignored, except in types 8 and 12.
        when (eventType) {
            0 -> {
                if (eventParam is String) {
                    ToastUtilsHelper().open(requireContext(), eventParam, screenUrl = channelName)
                }
            }

            1 -> {
                // The first value of the pair is the book id and must be a String or the cast
                // throws; section id, position and name come from errorState, with 0 when it is
                // null.
                if (eventParam is Pair<*, *>) {
                    val bookId = eventParam.first as String
                    val books = ArrayList<Any?>()
                    val position: String
                    // The second value may be a String position, a StoreRecommend carrying its own
                    // position and books, or anything else, which gives "0".
                    if (eventParam.second is String) {
                        position = eventParam.second as String
                    } else if (eventParam.second is StoreRecommend) {
                        val recommend = eventParam.second as StoreRecommend
                        position = recommend.position.toString()
                        books.addAll(recommend.books)
                        books.size
                    } else {
                        position = "0"
                    }
                    mapOf("position" to position, "book_id" to bookId)
                    BookDetailActivity.startActivity(requireContext(), bookId, screenUrl = channelName)
                    AnalyticsTracker.trackBookItemClick(
                        errorState?.sectionId ?: 0,
                        errorState?.position ?: 0,
                        errorState?.sectionName,
                        channelName,
                        bookId
                    )
                }
            }

            2 -> {
                if (eventParam is BannerItem) {
                    // Banner type is matched case-insensitively by uppercasing, e.g. "book" and
                    // "Book" both take the BOOK path; unknown types do nothing.
                    when (eventParam.type.uppercase(Locale.getDefault())) {
                        "BOOK" -> {
                            BookDetailActivity.startActivity(
                                requireContext(),
                                eventParam.bookId.toString(),
                                screenUrl = channelName,
                            )
                            mapOf("book_id" to eventParam.bookId.toString())
                        }
                        "SCHEME" -> {
                            ToastUtilsHelper().open(requireContext(), eventParam.link, screenUrl = channelName)
                        }
                        else -> {}
                    }
                }
            }

            5 -> {
                if (eventParam is PromotionItem) {
                    // When open returns false for the promotion link, the login screen is launched
                    // instead.
                    if (!ToastUtilsHelper().open(requireContext(), eventParam.link, screenUrl = channelName)) {
                        startActivity(Intent(requireContext(), LoginActivity::class.java))
                    }
                }
            }

            // Cards and recommend items both open their link; type 7 accepts only recommend items.
            6 -> {
                if (eventParam is StoreCard) {
                    ToastUtilsHelper().open(requireContext(), eventParam.link, screenUrl = channelName)
                }
                if (eventParam is StoreRecommendItem) {
                    ToastUtilsHelper().open(requireContext(), eventParam.link, screenUrl = channelName)
                }
            }

            7 -> {
                if (eventParam is StoreRecommendItem) {
                    ToastUtilsHelper().open(requireContext(), eventParam.link, screenUrl = channelName)
                }
            }

            8 -> {
                // Any non-null payload must be a GenreItem, or the cast throws ClassCastException.
                if (eventParam != null) {
                    val genre = eventParam as GenreItem
                    GenreMoreActivity.startActivity(requireContext(), genre.id.toString(), genre.name, genre.tag)
                }
            }

            12 -> {
                if (eventParam is Pair<*, *>) {
                    val bookId = eventParam.first as String
                    // The book id string must parse as an Int, or toInt throws
                    // NumberFormatException; the click is tracked under section "home" with source
                    // "recommend".
                    AudioActivity.start(requireContext(), bookId.toInt())
                    AnalyticsTracker.trackBookSource(bookId, "recommend")
                    AnalyticsTracker.trackRecommendItemClick(
                        errorState?.sectionId ?: 0,
                        errorState?.position ?: 0,
                        errorState?.sectionName,
                        "home",
                        null,
                        bookId,
                        null,
                        null,
                        null
                    )
                }
            }

            13 -> {
                if (eventParam is RankingTab) {
                    ToastUtilsHelper().open(requireContext(), eventParam.link)
                }
            }

            14 -> {
                if (eventParam is Pair<*, *>) {
                    // Expects a Pair of (tab index, RankingTab); both component types are checked
                    // before the ranking list is requested.
                    val (chooseIndex, chooseItem) = eventParam
                    if (chooseIndex is Int && chooseItem is RankingTab) {
                        mViewModel.requestRankingList(chooseIndex, chooseItem.id)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Starts the next page of recommended books. The listener is flagged first so scrolling cannot
     * fire a duplicate request while this one is in flight; the flag is cleared when
     * moreRecommends emits. The controller shows its loading footer, and the view model is passed
     * the controller's current count of more-books.
     */
    fun loadMore() {
        loadMoreListener.setIsLoadMore(true)
        exclusiveController.showLoadMore()
        mViewModel.requestMoreRecommends(exclusiveController.getMoreBooksSize())
    }
}
