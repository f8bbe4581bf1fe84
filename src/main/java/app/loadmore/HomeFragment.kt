/*
 * Shows one channel's home page as a six-span grid that HomeController fills, with
 * pull-to-refresh, paging and impression tracking. onViewCreated builds the controller, state
 * helper and scroll listener, then subscribes three view model streams to HomeEventHandler kinds
 * 0, 1 and 2, and those handlers write back into these fields. loadMore asks for the next page,
 * and its outcome reaches the fragment as kind 2 events. The lateinit fields exist only after
 * onViewCreated, and onDestroyView drops the callbacks that point back into the fragment.
 */
package app.loadmore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.u_2
import androidx.recyclerview.widget.GridLayoutManager
import lj.BookApi
import app.binding.HomePageBinding
import app.callbacks.BannerClickListener
import app.callbacks.DelayedPostResultListener
import app.callbacks.ItemSpacingDecoration
import app.dispatch.DispatchingConsumer
import app.dispatch.ErrorHandler
import app.home.more.DatabaseProvider
import app.repository.ModelMapper4
import schedulers.UiSchedulers
import app.support.FunctionDispatcher
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import io.reactivex.internal.functions.Functions
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.home.HomeController
import net.lorrefen.freenovel.app.home.HomeViewModel2
import net.lorrefen.freenovel.app.profile.ProfileClickListener
import net.lorrefen.freenovel.widgets.StateHelper
import org.json.JSONException
import org.json.JSONObject

class HomeFragment : BaseFragment<HomePageBinding>(), ScreenAutoTracker {
    /**
     * Set in onViewCreated and used by HomeEventHandler to switch between loading, content and
     * error views.
     */
    lateinit var mStateHelper: StateHelper

    lateinit var exclusiveController: HomeController

    /**
     * The same instance is added to the controller in onViewCreated, so HomeDeferredTask can later
     * remove exactly this listener.
     */
    var modelBuildListener: DelayedPostResultListener? = null

    /**
     * Created with the list's layout manager in onViewCreated; its has-more and in-progress flags
     * are set by loadMore, the refresh listener and HomeEventHandler.
     */
    lateinit var loadMoreListener: EndLoadMoreListener

    /**
     * The "channel_id" argument, or an empty string when it is missing.
     */
    internal val channelId: String by lazy {
        HomeLazyProvider(this, 1).invoke() as String
    }

    /**
     * Prefixes the "channel_name" argument; for example, "Romance" becomes "channel_Romance".
     */
    internal val screenName: String by lazy {
        HomeLazyProvider(this, 2).invoke() as String
    }

    /**
     * Built by a factory that takes channelId, so the first read here also resolves channelId; it
     * is scoped to this fragment's view model store.
     */
    internal val viewModel: ChannelViewModel by lazy {
        HomeLazyProvider(this, 3).invoke() as ChannelViewModel
    }

    internal val recommendViewModel: HomeViewModel2 by lazy {
        HomeLazyProvider(this, 4).invoke() as HomeViewModel2
    }

    private val visibilityTracker: EpoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }

    internal val refreshTask: HomeDeferredTask by lazy {
        HomeLazyProvider(this, 0).invoke() as HomeDeferredTask
    }

    /**
     * The same screenName serves as the tracked screen URL and the "$title" property.
     */
    override fun getScreenUrl(): String = screenName

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject =
        JSONObject().apply {
            put("\$title", screenName)
        }

    /**
     * Each listener cleared here was built around this fragment, so clearing them stops the
     * controller from calling back after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mStateHelper.statusLayout = null
        exclusiveController.setOnBannerVisibleChangeListener(null)
        exclusiveController.setOnBookItemFullVisibleChangeListener(null)
        exclusiveController.setOnBookItemVisibleChangeListener(null)
        exclusiveController.setOnEpoxyItemClickedListener(null)
        exclusiveController.setOnTopTagBookItemVisibleChangeListener(null)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the attach in onResume, so the tracker watches the list only while the
        // fragment is resumed.
        visibilityTracker.detach(binding!!.homePageList)
    }

    override fun onResume() {
        super.onResume()
        visibilityTracker.attach(binding!!.homePageList)
        val root = binding!!.root
        // The check waits until just before the root's next draw, so it sees items laid out after
        // resuming.
        androidx.core.view.OneShotPreDrawListener.add(root) { visibilityTracker.requestVisibilityCheck() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new helper is bound to the view lifecycle on each view creation, which is why
        // onDestroyView only clears its layout.
        val statusHelper = StateHelper(binding!!.homePageState)
        statusHelper.owner = viewLifecycleOwner
        viewLifecycleOwner.lifecycle.addObserver(statusHelper)
        statusHelper.showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
        statusHelper.showErrorWithRetry(getString(R.string.something_went_wrong), ProfileClickListener(this, 13))
        mStateHelper = statusHelper
        // Lets the refresh layout judge scroll-up by the list, so pulling down only refreshes when
        // the list is at the top.
        binding!!.homePageRefresh.setScrollUpChild(binding!!.homePageList)
        // An item counts as partly seen once 75 percent of it is visible.
        visibilityTracker.partialImpressionThresholdPercentage = 75
        // A new controller is made for each view, using screenName as its argument.
        val controller = HomeController(screenName)
        exclusiveController = controller
        controller.setOnEpoxyItemClickedListener(DatabaseProvider(this, 27))
        val bookVisible = u_2(this, 25)
        controller.setOnBookItemVisibleChangeListener { visible, sensorData -> bookVisible(visible, sensorData) }
        controller.setOnBookItemFullVisibleChangeListener(HomeItemVisibleHandler(this, 0))
        controller.setOnBannerVisibleChangeListener(BannerClickListener(this, 1))
        controller.setOnTopTagBookItemVisibleChangeListener(HomeItemVisibleHandler(this, 1))
        val listener = DelayedPostResultListener(this, 7)
        modelBuildListener = listener
        // The controller starts reporting model builds to this listener.
        controller.addModelBuildListener(listener)
        val list = binding!!.homePageList
        // With no item animator, rebuilt models are not animated.
        list.itemAnimator = null
        // The controller's span lookup sets each model's width out of 6 columns; for example, span
        // size 3 puts two items in a row and 6 fills the row.
        list.layoutManager = GridLayoutManager(requireContext(), 6).apply {
            spanSizeLookup = controller.getSpanSizeLookup()
        }
        list.adapter = controller.getAdapter()
        list.addItemDecoration(ItemSpacingDecoration(4))
        // This reads back the grid just set, so the scroll listener works with the same layout
        // manager as the list.
        val lm = binding!!.homePageList.layoutManager ?: GridLayoutManager(requireContext(), 6)
        val loadMore = EndLoadMoreListener(this, lm)
        list.addOnScrollListener(loadMore)
        loadMoreListener = loadMore
        binding!!.homePageRefresh.setOnRefreshListener {
            // The has-more flag is restored and the more-books section cleared first, so the
            // reload pages again from the start.
            loadMoreListener.setHasMoreData(true)
            exclusiveController.refreshData()
            viewModel.loadChannel(true)
        }
        val actionModel = viewModel
        // Every stream is observed on the main thread, because the handlers touch views.
        val disposable = actionModel.loadSubject.hide()
            .observeOn(UiSchedulers.main())
            .subscribe(HomeEventHandler(this, 0), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        disposables.add(disposable)
        val homeModel = viewModel
        // Page state stream, handled by kind 1.
        val disposable3 = io.reactivex.internal.operators.observable.j(
            homeModel.stateSubject.hide()
                .observeOn(UiSchedulers.main()),
            HomeEventHandler(this, 1),
            0,
        ).b()
        val moreModel = viewModel
        // More-books stream, handled by kind 2.
        val disposable2 = io.reactivex.internal.operators.observable.j(
            moreModel.actionSubject.hide()
                .observeOn(UiSchedulers.main()),
            HomeEventHandler(this, 2),
            0,
        ).b()
        disposables.addAll(disposable3, disposable2, disposable)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomePageBinding {
        return HomePageBinding.bind(inflater.inflate(R.layout.home_frag, container, false))
    }

    /**
     * The in-progress flag and loading footer are set before the request is built; the kind 2
     * handler clears the flag for any outcome.
     */
    fun loadMore() {
        loadMoreListener.setIsLoadMore(true)
        exclusiveController.showLoadMore()
        val model = viewModel
        // The more-books count is the offset; for example, with 24 books shown the next request
        // asks for books 24 to 35.
        val moreBooksSize = exclusiveController.getMoreBooksSize()
        val repository = model.repository
        val channelId = model.channelId
        val store = repository.store
        val api = store.remoteApi
        // The section id comes from the store's cached site id, not from this fragment.
        val sectionId = store.cacheStore.getSiteId()
        // Requests the next page of 12 books, starting after the books already shown.
        val request = (api.b as BookApi).getUpdateBookList(sectionId, moreBooksSize, 12, channelId)
        val resumeFunction = DispatchingConsumer(ErrorHandler(1), 2)
        val withErrors = io.reactivex.internal.operators.single.f_2(request, resumeFunction, 1)
        val mapper = ModelMapper4(10)
        val mapped = io.reactivex.internal.operators.single.f_2(withErrors, mapper, 2)
        val dispatcher = FunctionDispatcher(15)
        val converted = io.reactivex.internal.operators.single.f_2(mapped, dispatcher, 2)
        val fallback = FunctionDispatcher(18)
        val resumed = io.reactivex.internal.operators.single.k(converted, fallback, null)
        val resultHandler = ChannelResultHandler(model, 2)
        val observer = io.reactivex.internal.operators.single.e_2(resumed, resultHandler, 1)
        val requestDisposable = observer.f()
        // The request is kept by the view model's disposables, not the fragment's.
        model.disposables.add(requestDisposable)
    }

    /**
     * Gives HomeDeferredTask access to the private tracker.
     */
    internal fun getVisibilityTracker(): EpoxyVisibilityTracker {
        return visibilityTracker
    }
}
