/*
 * Shows the store's recommended sections in a six-column Epoxy grid with pull-to-refresh and a
 * loading/empty/error overlay, and reports which rows come into view. onViewCreated sets things up
 * in order: the status helper, then the HomeController with its click and visibility callbacks,
 * then the RecyclerView, and last the subscriptions to HomeViewModel's subjects. Those
 * subscriptions drive the overlay and hand rows to the controller. The EpoxyVisibilityTracker is
 * attached in onResume and detached in onPause. It re-checks visibility after each model build,
 * each successful load and each successful search. onDestroyView unsets the controller's callbacks
 * and the helper's layout.
 */
package net.lorrefen.freenovel.app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker

import app.callbacks.ItemSpacingDecoration

import io.reactivex.android.schedulers.AndroidSchedulers

import app.binding.HomePageBinding as HomeFragBinding

import app.model.StoreRecommend

import net.lorrefen.freenovel.BaseBindingFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.widgets.StatusHelper
import net.lorrefen.freenovel.app.home.model_helpers.EpoxyOnItemClickListener
import navigation.LinkNavigator

import org.json.JSONObject

import provider.RepositoryProvider

import resource.Failure
import resource.Loading
import resource.Success

class HomeFragment : BaseBindingFragment<HomeFragBinding>(), ScreenAutoTracker {

    /**
     * Assigned in onViewCreated; as a lateinit, reading it before then throws.
     */
    lateinit var mStateHelper: StatusHelper

    /**
     * Holds the listener that onViewCreated adds to homeController.
     */
    var modelBuildListener: OnModelBuildFinishedListener? = null

    lateinit var homeController: HomeController

    var scrollListener: HomeScrollListener? = null

    /**
     * Built through a factory because HomeViewModel takes constructor arguments, here the store
     * repository and tab type 0. The provider is keyed by this fragment, so the factory runs only
     * when no instance exists yet. HomeViewModel's init calls fetchRecommends(false), so the first
     * access starts the first load.
     */
    val viewModel: HomeViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return HomeViewModel(RepositoryProvider.bookStoreRepository(), 0) as T
            }
        })[HomeViewModel::class.java]
    }

    val visibilityTracker: EpoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    /** Posted after a model build (DelayedPostResultListener kind 3): checks the rebuilt rows' visibility. */
    val refreshRunnable = lazy { Runnable { visibilityTracker.requestVisibilityCheck() } }

    /**
     * Inflates with attachToRoot false and leaves attaching the view to the fragment.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): HomeFragBinding {
        return HomeFragBinding.bind(
            inflater.inflate(
                R.layout.home_frag,
                container,
                false
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The channel pager adds this page with no container: it is a page, not a dialog window.
        showsDialog = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The helper observes the view lifecycle, not the fragment's. Its error-state retry calls
        // errorAction, which reloads with the Loading overlay shown again.
        mStateHelper = StatusHelper(binding!!.homePageState).apply {
            lifecycleOwner = viewLifecycleOwner
            viewLifecycleOwner.lifecycle.addObserver(this)
            setEmptyState(
                R.drawable.img_list_empty_state,
                getString(R.string.there_is_nothing)
            )
            setErrorState(
                getString(R.string.something_went_wrong)
            ) { errorAction() }
        }

        binding!!.homePageRefresh.setScrollUpChild(binding!!.homePageList)
        // An Epoxy row counts as partially visible once 75% of it is on screen.
        visibilityTracker.partialImpressionThresholdPercentage = 75
        val controller = HomeController(
            "home"
        ).apply {
            // Click data comes in different types. A String is followed as a link, passing this
            // screen's URL. A Pair opens the reader only when position is 1, and its first element
            // must be a numeric String, since toInt throws otherwise. Any other data is ignored.
            setOnEpoxyItemClickedListener(object : EpoxyOnItemClickListener {
                override fun onClick(position: Int, data: Any?, tag: String?, sensorData: ItemSensorData?) {
                    when (data) {
                        // A section title's "view all": titles with no link are not clickable.
                        is String -> LinkNavigator().navigate(
                            requireActivity(),
                            data,
                            getScreenUrl()
                        )
                        // A book (1: its id and section) opens as the channel pages open it
                        // (DatabaseProvider kind 27, view type 1).
                        is Pair<*, *> -> if (position == 1) {
                            androidx.work.impl.model.f_2.openReader(requireContext(), (data.first as String).toInt(), 0, getScreenUrl(), 20)
                        }
                    }
                }
            })
            // Each visibility callback only builds the key/value pairs for its event; the
            // controller decides when to call it.
            setOnBookItemVisibleChangeListener { _, it ->
                listOf(
                    "position" to it.indexInPage,
                    "book_id" to it.bookId,
                    "label" to it.bookLabelsName
                )
            }

            // Here the recommendId argument is reported under book_id.
            setOnBookItemFullVisibleChangeListener { recommendId, _, position ->
                listOf(
                    "position" to position,
                    "book_id" to recommendId,
                    "recommend_needed" to true
                )
            }

            // The banner's type goes out as part_id and its eventId as position_name.
            setOnBannerVisibleChangeListener { type, contentId, position, _, eventId, _ ->
                // Banner visibility is reported per page, with the module's position.
                listOf(
                    "position" to position,
                    "position_name" to eventId,
                    "part_id" to type,
                    "book_id" to contentId
                )
            }

            setOnTopTagBookItemVisibleChangeListener { _, bookId, tag ->
                listOf(
                    "book_id" to bookId,
                    "label" to tag,
                    "recommend_needed" to true
                )
            }
        }
        homeController = controller
        // The check is posted to the list so that it runs on a later main-thread pass, not inside
        // the build callback.
        val listener = OnModelBuildFinishedListener {
            binding!!.homePageList.post {
                visibilityTracker.requestVisibilityCheck()
            }
        }
        modelBuildListener = listener
        controller.addModelBuildListener(listener)

        binding!!.homePageList.apply {

            // The controller's span lookup decides how many of the GRID_COUNT (6) spans each model
            // takes; for example, a model taking 2 spans fits three to a row.
            layoutManager = GridLayoutManager(
                requireContext(),
                GRID_COUNT
            ).apply {
                spanSizeLookup = homeController.getSpanSizeLookup()
            }
            // With no item animator, rebuilt rows replace the old ones without change animations.
            itemAnimator = null
            adapter = homeController.getAdapter()
            addItemDecoration(ItemSpacingDecoration(SPACE))
            // The layout manager was set just above, so the fallback grid is built only if that
            // property reads null.
            val layout =
                binding!!.homePageList.layoutManager ?: GridLayoutManager(
                    requireContext(),
                    GRID_COUNT
                )
            scrollListener = HomeScrollListener(this@HomeFragment, layout)
            addOnScrollListener(
                scrollListener!!
            )
        }

        // Passing refresh true skips the Loading overlay, so the content stays under the refresh
        // spinner.
        binding!!.homePageRefresh.setOnRefreshListener {
            viewModel.fetchRecommends(true)
        }

        // Uses safe calls, so an error that arrives while binding is null changes nothing.
        val errorDisposable = viewModel.errorSubject.observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe {
            binding?.homePageRefresh?.isRefreshing = false
        }

        // stateSubject is a BehaviorSubject, so the Loading state emitted from HomeViewModel's
        // init, before this subscription exists, is still delivered here.
        val stateDisposable = viewModel.stateSubject.observeOn(
            AndroidSchedulers.mainThread()
        ).doOnNext {
            when (val state = it.state) {
                is Loading -> {
                    mStateHelper.showLoading()
                }
                is Success -> {
                    // Success with null data changes nothing. An empty list shows the empty state,
                    // and a non-empty one shows the content, gives the rows to the controller and
                    // re-checks visibility.
                    @Suppress("UNCHECKED_CAST")
                    val data = it.data as List<StoreRecommend>?
                    if (data != null) {
                        if (data.isNotEmpty()) {
                            mStateHelper.showContent()
                            homeController.setHomePage(data)
                            visibilityTracker.requestVisibilityCheck()
                        } else {
                            mStateHelper.showEmpty()
                        }
                    }
                }
                is Failure -> {
                    // The error state's retry button leads back to errorAction.
                    mStateHelper.showError(state.desc)
                }
            }
        }.subscribe()

        // Stops the refresh spinner on every result and shows a toast only for a Failure.
        val resultDisposable = viewModel.resultSubject.observeOn(
            AndroidSchedulers.mainThread()
        ).doOnNext { result ->
            binding!!.homePageRefresh.isRefreshing = false
            val state = result.state
            if (state is Failure) {
                Toast.makeText(requireContext(), state.desc, Toast.LENGTH_SHORT).show()
            }
        }.subscribe()

        // Only successful search results trigger a visibility re-check; Loading and Failure are
        // ignored.
        val searchDisposable = viewModel.searchLiveData.observeOn(
            AndroidSchedulers.mainThread()
        ).doOnNext {
            if (it.state is Success) {
                visibilityTracker.requestVisibilityCheck()
            }
        }.subscribe()

        addDisposables(stateDisposable, resultDisposable, errorDisposable, searchDisposable)
    }

    /**
     * Passes refresh false so that the Loading overlay replaces the error state while reloading.
     */
    private fun errorAction() {
        viewModel.fetchRecommends(false)
    }

    /**
     * homeController and mStateHelper are fields that outlive the view, and the callbacks capture
     * this fragment. They are unset here, and onViewCreated sets them again on a new view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mStateHelper.statusLayout = null
        homeController.setOnBookItemVisibleChangeListener(null)
        homeController.setOnBannerVisibleChangeListener(null)
        homeController.setOnBookItemFullVisibleChangeListener(null)
        homeController.setOnEpoxyItemClickedListener(null)
        homeController.setOnTopTagBookItemVisibleChangeListener(null)
    }

    /**
     * Detaching while paused stops visibility events for a list that is off screen.
     */
    override fun onPause() {
        super.onPause()
        visibilityTracker.detach(binding!!.homePageList)
    }

    /**
     * After attaching, a one-shot pre-draw listener requests a check just before the next draw,
     * once the rows are laid out.
     */
    override fun onResume() {
        super.onResume()
        visibilityTracker.attach(binding!!.homePageList)
        val root = binding!!.root
        OneShotPreDrawListener.add(root) {
            visibilityTracker.requestVisibilityCheck()
        }
    }

    /**
     * Also passed as the source URL when a click navigates to a link or opens the reader.
     */
    override fun getScreenUrl(): String {
        return "home"
    }

    /**
     * The dollar sign is escaped, so the key is the literal text $title and not a string template.
     */
    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            put(
                "\$title",
                "home"
            )
        }
    }

    /**
     * GRID_COUNT is the span count of the grid, and SPACE is passed to ItemSpacingDecoration.
     */
    companion object {
        private const val GRID_COUNT = 6
        private const val SPACE = 4
    }
}
