/*
 * Shows the store's home screen as a six-column grid built by an Epoxy controller, and turns each
 * row click into navigation, reader or audio launches, or ranking requests. onViewCreated wires
 * the controller, state helper, refresh and load-more listeners, then subscribes on the main
 * thread to three view-model streams: the page state, the extra-books result, and a toast-only
 * error stream. The page stream chooses between loading, content and full-screen error. The
 * extra-books stream appends or creates a trailing books section and stops paging on an empty
 * result. Visibility callbacks feed impression timers, and they are cleared in onDestroyView.
 */
package net.lorrefen.freenovel.app.home

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.model.StoreRecommendBanner as BannerItem
import app.model.Book
import app.model.ActOperation as EventItem
import app.model.NewGenreItem as GenreItem
import app.model.StoreNavigation as NavigationItem
import app.model.StoreRecommendBanner as NoticeItem
import app.model.RankTitle as RankingItem
import app.ads.BookAudioNavigator
import com.airbnb.epoxy.OnModelBuildFinishedListener
import net.lorrefen.freenovel.app.home.model_helpers.EpoxyOnItemClickListener
import app.model.StoreRecommend
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import schedulers.AppSchedulers
import com.xm.analytics.EventTracker as AnalyticsTracker
import java.util.ArrayList
import java.util.Locale
import kotlin.Pair
import resource.LoadEmpty as EmptyState
import resource.ApiError as ErrorState
import resource.Resource as LoadResult
import resource.LoadLoading as LoadingState
import resource.LoadSuccess as SuccessState
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import app.discount.ArgumentViewModelFactory
import app.callbacks.ItemSpacingDecoration as SpacingItemDecoration
import net.lorrefen.freenovel.app.login.LoginActivity
import net.lorrefen.freenovel.widgets.StatusHelper
import navigation.LinkNavigator
import app.binding.HomePageBinding as FragmentHomeBinding

class HomeFragmentNew : BaseFragment<FragmentHomeBinding>(), ScreenAutoTracker {

    override fun getScreenUrl() = "home"

    /**
     * The backslash escapes Kotlin string templating, so the key is the literal text $title rather
     * than an interpolated variable.
     */
    override fun getTrackProperties() = androidx.core.view.o_2.jsonObjectOf("\$title", "home")

    /**
     * These four are assigned in onViewCreated; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mStateHelper: StatusHelper
    lateinit var homeController: HomeController
    lateinit var modelBuildListener: OnModelBuildFinishedListener
    lateinit var loadMoreListener: HomeLoadMoreListener

    // 1 while the app was installed less than a day ago, otherwise 0
    val newUser: Int by lazy {
        val context = requireContext()
        // If the package lookup fails, the install time falls back to now, so the user counts as
        // new.
        var firstInstallTime = 0L
        try {
            firstInstallTime = context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            firstInstallTime = System.currentTimeMillis()
        }
        // The window is 1 * 24 * 60 * 60 * 1000 = 86,400,000 ms, so an install 23 hours ago gives
        // 1 and one 25 hours ago gives 0.
        if (System.currentTimeMillis() < firstInstallTime + 1 * 24 * 60 * 60 * 1000L) 1 else 0
    }

    val mViewModel: HomeViewModel by lazy {
        // Reading this first evaluates newUser, which needs requireContext(), so it must only be
        // touched while the fragment is attached.
        ViewModelProvider(this, ArgumentViewModelFactory(newUser, 7)).get(HomeViewModel::class.java)
    }

    val saViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.Factory()).get(SensorsAnalyticsViewModel::class.java)
    }

    val epoxyVisibilityTracker: EpoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }

    /**
     * This single lazily built instance is the one posted after every model build.
     */
    val runnable: HomeDelayedRefresh by lazy {
        HomeDelayedRefresh(this)
    }

    companion object {
        @JvmField
        val zero = 0
    }

    /**
     * type is the click code passed by the controller's listener; any code without a branch, such
     * as 3 or 4, is ignored.
     */
    fun handleItemClick(type: Int, data: Any?, sensorData: ItemSensorData?) {
        when (type) {
            0 -> {
                if (data is String) {
                    LinkNavigator().navigate(requireContext(), data, "home")
                }
            }

            1 -> {
                if (data is Pair<*, *>) {
                    // For book clicks, first must be the id as a decimal string, because toInt()
                    // below throws NumberFormatException on anything else.
                    val bookId = data.first as String
                    val books = ArrayList<Any?>()
                    val position: String
                    // The position comes from second: a String is used as is, a StoreRecommend
                    // supplies its posId, and any other value gives "0".
                    if (data.second is String) {
                        position = data.second as String
                    } else if (data.second is StoreRecommend) {
                        val recommend = data.second as StoreRecommend
                        position = recommend.posId.toString()
                        books.addAll(recommend.books)
                    } else {
                        position = "0"
                    }
                    mapOf("position" to position, "book_id" to bookId)
                    androidx.work.impl.model.f_2.openReader(requireContext(), bookId.toInt(), 0, "home", 20)
                    // Missing sensor data is reported as index 0 in both group and page with a
                    // null recommend id.
                    AnalyticsTracker.trackItemClick(
                        sensorData?.indexInGroup ?: 0,
                        sensorData?.indexInPage ?: 0,
                        sensorData?.recommendId,
                        "home",
                        null,
                        bookId,
                        null,
                        null,
                        null
                    )
                }
            }

            2 -> {
                if (data is BannerItem) {
                    // The type is upper-cased first, so "book" and "Book" both match; types other
                    // than BOOK and SCHEME do nothing.
                    val bannerType = data.dataType.uppercase(Locale.getDefault())
                    if (bannerType == "BOOK") {
                        androidx.work.impl.model.f_2.openReader(requireContext(), data.id.toInt(), 0, "home", 20)
                    } else if (bannerType == "SCHEME") {
                        LinkNavigator().navigate(requireContext(), data.appLink, "home")
                    }
                }
            }

            5 -> {
                if (data is EventItem) {
                    // navigate returns false when it does not handle the url, and only then is the
                    // login screen opened.
                    if (!LinkNavigator().navigate(requireContext(), data.url, "home")) {
                        startActivity(Intent(requireContext(), LoginActivity::class.java))
                    }
                }
            }

            6 -> {
                // NoticeItem and BannerItem alias the same banner class, so any banner sent with
                // code 6 takes this branch with the "home" source.
                if (data is NoticeItem) {
                    LinkNavigator().navigate(requireContext(), data.appLink, "home")
                }
                // Navigation entries sent with code 6 navigate without a source argument, unlike
                // code 7.
                if (data is NavigationItem) {
                    LinkNavigator().navigate(requireContext(), data.appLink)
                }
            }

            7 -> {
                if (data is NavigationItem) {
                    LinkNavigator().navigate(requireContext(), data.appLink, "home")
                }
            }

            8 -> {
                if (data != null) {
                    // This cast is unchecked, so a non-null value of another type throws
                    // ClassCastException; only genre items may use code 8.
                    val genre = data as GenreItem
                    com.google.android.play.core.appupdate.c_2.openGenreBooks(requireContext(), genre.group_name, genre.group_id.toString(), null)
                }
            }

            12 -> {
                if (data is Pair<*, *>) {
                    val bookId = data.first as String
                    BookAudioNavigator.start(requireContext(), bookId.toInt(), null, 12)
                    // The audio event is sent only when sensorsApi is non-null; the generic
                    // item-click tracking below runs either way.
                    AnalyticsTracker.sensorsApi?.track("audio_book_click", org.json.JSONObject().put("book_id", bookId).put("position", "recommend"))
                    AnalyticsTracker.trackItemClick(
                        sensorData?.indexInGroup ?: 0,
                        sensorData?.indexInPage ?: 0,
                        sensorData?.recommendId,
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
                if (data is RankingItem) {
                    LinkNavigator().navigate(requireContext(), data.deepLink)
                }
            }

            14 -> {
                if (data is Pair<*, *>) {
                    val index = data.first
                    val ranking = data.second
                    // Both parts must have the right types, for example Pair(2, ranking) requests
                    // ranking.rankId for tab index 2; anything else is dropped.
                    if (index is Int && ranking is RankingItem) {
                        mViewModel.requestRankingList(index, ranking.rankId)
                    }
                }
            }

            else -> {
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callbacks capture this fragment, so they are cleared once the view is gone;
        // onViewCreated builds a new controller and helper.
        mStateHelper.callback = null
        homeController.setOnBookItemVisibleChangeListener(null)
        homeController.setOnBannerVisibleChangeListener(null)
        homeController.setOnBookItemFullVisibleChangeListener(null)
        homeController.setOnEpoxyItemClickedListener(null)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeBinding {
        val inflate = FragmentHomeBinding.bind(inflater.inflate(R.layout.home_frag, container, false))
        return inflate
    }

    override fun onPause() {
        super.onPause()
        // The tracker stays attached only while resumed, so impressions are not counted for a
        // paused screen.
        this.epoxyVisibilityTracker.detach(binding.homePageList)
    }

    override fun onResume() {
        super.onResume()
        epoxyVisibilityTracker.attach(binding.homePageList)
        val view = binding.root
        // Items already on screen do not scroll, so a single check before the next draw counts
        // them as visible again after resume.
        androidx.core.view.OneShotPreDrawListener.add(view) { epoxyVisibilityTracker.requestVisibilityCheck() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The helper observes the view lifecycle, not the fragment's, so it follows the view's
        // creation and destruction.
        mStateHelper = StatusHelper(binding.homePageState).also {
            it.lifecycleOwner = viewLifecycleOwner
            viewLifecycleOwner.lifecycle.addObserver(it)
            val text = getString(R.string.there_is_nothing)
            it.setEmptyView(R.drawable.img_list_empty_state, text)
            it.setErrorView(getString(R.string.something_went_wrong), RetryClickListener(this))
        }
        // The refresh layout checks this list to decide whether a pull-down should scroll it up or
        // start a refresh.
        this.binding.homePageRefresh.setScrollUpChild(this.binding.homePageList)
        // An item counts as partly seen once at least 75 percent of it is visible.
        this.epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        homeController = HomeController("home").apply {
            setOnEpoxyItemClickedListener(object : EpoxyOnItemClickListener {
                override fun onClick(position: Int, data: Any?, tag: String?, sensorData: ItemSensorData?) {
                    handleItemClick(position, data, sensorData)
                }
            })
            setOnBookItemVisibleChangeListener { visible, sensorData ->
                saViewModel.startOrCancelBookShowTimer(visible, "home", sensorData)
            }
            setOnBookItemFullVisibleChangeListener { recommendId, visible, position ->
                saViewModel.startRecommendShowTimer(position, recommendId, "home", visible)
            }
            setOnBannerVisibleChangeListener { bannerType, bannerId, bannerPosition, visible, eventId, groupId ->
                saViewModel.startBannerShowTimer(bannerType, bannerId, bannerPosition, visible, eventId, groupId)
            }
        }
        homeController.addModelBuildListener(OnModelBuildFinishedListener {
            // Posted 200 ms after each build, once the rebuilt rows are laid out.
            binding.root.postDelayed(runnable, 200L)
        }.also {
            modelBuildListener = it
        })
        this.binding.homePageList.apply {
            // With six spans the controller's lookup sets row widths: span size 2 fits three items
            // per row, 3 fits two and 6 fills the row.
            layoutManager = GridLayoutManager(requireContext(), 6).apply { spanSizeLookup = homeController.spanSizeLookup }
            // With no item animator, rebuilding the models swaps rows without change animations.
            itemAnimator = null
            adapter = homeController.adapter
            addItemDecoration(SpacingItemDecoration(3))
        }
        // This reuses the grid set just above, so the load-more listener measures the same layout
        // the list uses.
        val layoutManager = binding.homePageList.layoutManager ?: GridLayoutManager(requireContext(), 6)
        loadMoreListener = HomeLoadMoreListener(
            this@HomeFragmentNew,
            layoutManager
        )
        binding.homePageList.addOnScrollListener(loadMoreListener)
        binding.homePageRefresh.setOnRefreshListener(HomeRefreshListener(this, 0))

        val errorObservable = mViewModel.errorSubject.hide().observeOn(AppSchedulers.mainThread())
        // The error stream only shows a toast; results in any other state are ignored.
        val error: (LoadResult<*>) -> Unit = { result ->
            if (result.state is ErrorState) {
                val context = requireContext()
                val state = result.state as ErrorState
                val message = com.facebook.appevents.k.errorText(context, state.code, state.desc)
                com.bumptech.glide.c_2.showToast(requireContext(), message)
            }
        }
        val errorDisposable = errorObservable.subscribe { error(it) }

        val pageObservable = mViewModel.stateSubject.hide().observeOn(AppSchedulers.mainThread())
        val homePage: (LoadResult<*>) -> Unit = { result ->
            val state = result.state
            if (state == SuccessState) {
                binding.homePageRefresh.isRefreshing = false
                val data = result.data
                // A success with null data stops the refresh spinner but leaves the current state
                // view in place.
                if (data != null) {
                    @Suppress("UNCHECKED_CAST")
                    homeController.setHomePage(data as List<StoreRecommend>)
                    mStateHelper.showContent()
                }
            } else if (state == LoadingState) {
                mStateHelper.showLoading()
            } else if (state is ErrorState) {
                binding.homePageRefresh.isRefreshing = false
                val message = com.facebook.appevents.k.errorText(requireContext(), state.code, state.desc)
                // A full-screen error with retry appears only while the list is empty; otherwise
                // the content stays and a toast reports the failure.
                if (homeController.adapter.itemCount == 0) {
                    mStateHelper.setErrorMessage(message)
                    mStateHelper.showError()
                } else {
                    com.bumptech.glide.c_2.showToast(requireContext(), message)
                }
            }
        }
        val pageDisposable = pageObservable.doOnNext { homePage(it) }.subscribe()

        val moreObservable = mViewModel.resultSubject.hide().observeOn(AppSchedulers.mainThread())
        val moreRecommends: (LoadResult<*>) -> Unit = { result ->
            loadMoreListener.setIsLoadMore(false)
            val state = result.state
            if (state == SuccessState) {
                val data = result.data
                if (data != null) {
                    // Once the books section exists, new books are appended to it; the first batch
                    // creates the section with its title.
                    if (homeController.hasMoreBooks()) {
                        @Suppress("UNCHECKED_CAST")
                        homeController.addMoreBooks(data as List<Book>)
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        homeController.setMoreBooks(data as List<Book>, getString(R.string.title_home_more_books))
                    }
                }
            } else if (state == EmptyState) {
                // An empty page stops further load-more requests and shows the end footer.
                loadMoreListener.setHasMoreData(false)
                homeController.showLoadMoreEnded()
            } else if (state is ErrorState) {
                // An error shows the failed footer but leaves hasMoreData unchanged, so scrolling
                // can still trigger another attempt.
                homeController.showLoadMoreFailed()
            }
        }
        val moreDisposable = moreObservable.doOnNext { moreRecommends(it) }.subscribe()

        // The three subscriptions go into the base fragment's disposables container.
        this.disposables.addAll(pageDisposable, moreDisposable, errorDisposable)
    }
}
