/*
 * Shows the user's bookshelf as a three-column grid and connects its toolbar, sort popup,
 * selection controls and empty-state action to handlers. onViewCreated builds the list and its
 * state views, may show a one-time highlight guide, then subscribes to the view model's book,
 * sort, update and operation streams and to the activity-scoped SwitchViewModel. Every
 * subscription goes into disposables, which onDestroyView clears. New book lists reach the screen
 * through updateList, which diffs them into the adapter, switches between empty and content states
 * and publishes emptiness on subjects.resultSubject. A unique bookshelf pull worker is enqueued at
 * the end of each view creation.
 */
package net.lorrefen.freenovel.app.library

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.k0_2
import androidx.compose.ui.graphics.layer.n_2
import androidx.core.view.o_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ExistingWorkPolicy
import app.binding.ShelfLibraryBinding
import app.decoration.GridSpacingDecoration
import app.discount.ListItemClickListener
import app.locale.ShelfDiffCallback
import app.highlight.HighlightParams
import app.model.ActOperationList
import app.model.BookAndExtension
import com.jakewharton.rxbinding3.view.clicks
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import config.AppConstants
import group.deny.highlight.Highlight
import io.reactivex.android.schedulers.AndroidSchedulers
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.history.HistoryItemLongClickListener
import net.lorrefen.freenovel.app.library.shelf.ShelfAdapter
import net.lorrefen.freenovel.widgets.StateHelper
import org.json.JSONObject
import app.listeners3.TrackingClickListener
import ui.scroll.SortPopupWindow
import java.util.concurrent.TimeUnit

class LibraryFragment :

    BaseFragment<ShelfLibraryBinding>(),

    ScreenAutoTracker {

    companion object {

        const val initialTab = 0



        /**

         * 是否用户滚动过第一个可视范围行(第一行)

         * @param recyclerView [RecyclerView] with layoutManager of GridLayoutManager and with all same child Height

         */

        fun isFirstRowScrolled(recyclerView: RecyclerView): Boolean {

            // The cast throws if the list uses any other layout manager, so a GridLayoutManager
            // must be set before calling.
            val layoutManager = recyclerView.layoutManager as GridLayoutManager

            val spanCount = layoutManager.spanCount

            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

            // Integer division maps a position to its row, e.g. position 4 with 3 spans is row 1.
            val firstVisibleRow = firstVisibleItemPosition / spanCount

            val firstVisibleChildView = layoutManager.findViewByPosition(firstVisibleItemPosition)

            if (firstVisibleChildView != null) {

                val childHeight = firstVisibleChildView.height

                // This is zero only when row 0 sits exactly at top 0. Position 0 with top -30
                // gives 0 - (-30) = 30, which counts as scrolled. Position 4 with height 200 and
                // top -50 gives 200 - (-50) = 250, also scrolled.
                return childHeight * firstVisibleRow - firstVisibleChildView.top != 0

            } else {

                // If no view exists for the first visible position, the list counts as not
                // scrolled.
                return false

            }

        }

    }



    var shelfHelper: ActOperationList? = null



    var hasLoaded = false



    /**
     * This is assigned in onViewCreated, so calling updateList before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mStateHelper: StateHelper



    /**
     * A single adapter lives as long as the fragment and is attached again to each new view in
     * onViewCreated.
     */
    val adapter by lazy { ShelfAdapter() }



    /**
     * Unlike its neighbours, this is a Lazy object rather than a delegated property, so callers
     * read dialog.value.
     */
    val dialog = lazy { LibraryDeferredFactory(this, 0).invoke() as LibraryDeleteDialog }



    /**
     * The popup is built on first access, which onViewCreated forces when it binds the sort
     * options.
     */
    val sortPopup by lazy { LibraryDeferredFactory(this, 1).invoke() as SortPopupWindow }



    val viewModel by viewModels<LibraryViewModel> { LibraryViewModel.Factory() }



    /**
     * This is scoped to the activity, so other fragments of the same activity share these subjects
     * with this one.
     */
    val subjects by lazy { ViewModelProvider(requireActivity())[SwitchViewModel::class.java] }



    fun updateList(sortBook: List<BookAndExtension>) {

        // Non-empty lists are diffed against the current adapter data with move detection on, so
        // only changed or moved rows rebind; an empty list replaces the data directly.
        if (sortBook.isNotEmpty()) {

            val diff = ShelfDiffCallback(adapter.data, sortBook)

            val diffResult = DiffUtil.calculateDiff(diff, true)

            adapter.setNewDiffData(diffResult, sortBook)

        } else {

            adapter.setNewData(sortBook)

        }

        // The check reads adapter.data after the update rather than sortBook, so the state follows
        // what the adapter now holds.
        if (adapter.data.isEmpty()) {

            mStateHelper.showEmpty()

        } else {

            mStateHelper.showContent()

        }



        // This fragment also subscribes to resultSubject in onViewCreated, so each update runs its
        // own handler as well.
        subjects.resultSubject.onNext(adapter.data.isEmpty())

        // Each update jumps back to the top of the list.
        binding.shelfList.scrollToPosition(0)

    }



    /**
     * This names the screen for automatic screen tracking through ScreenAutoTracker.
     */
    override fun getScreenUrl(): String {

        return "library"

    }



    override fun getTrackProperties(): JSONObject {

        return o_2.jsonObjectOf("\$title", "library")

    }



    override fun onAttach(context: Context) {

        super.onAttach(context)

        // Passing this as owner ties the back callback to the fragment's lifecycle, so the
        // dispatcher removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, k0_2(this, 4))

    }



    override fun onDestroyView() {

        // clear() disposes the current subscriptions but keeps the composite usable, which matters
        // because onViewCreated adds fresh ones each time the view is rebuilt.
        disposables.clear()

        super.onDestroyView()

    }



    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ShelfLibraryBinding {

        return ShelfLibraryBinding.bind(inflater.inflate(R.layout.shelf_library, container, false))

    }



    override fun onViewCreated(

        view: View,

        savedInstanceState: Bundle?,

    ) {

        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.inflateMenu(R.menu.bookshelf_manager_menu)

        binding.toolbar.setOnMenuItemClickListener(LibraryMenuListener(this))



        // The value is the app's install time, compared against a fixed cutoff below.
        val now = n_2.firstInstallTime(requireActivity())

        // The guide is offered while the stored flag is false or missing.
        val shown = !viewModel.appConfigRepository.store.cacheStore.getBoolean("show_library_filter_guide", false)

        // the filter guide is only offered before 1764691200000 (epoch millis)
        if (shown && now < 1764691200000L && isVisible() && !isDetached()) {

            val highlight = Highlight(this)

            val parameter = { LibraryDeferredFactory(this, 3).invoke() as HighlightParams }

            if (!highlight.released) {

                // Parameters are built on demand and added only while the highlight is not
                // released.
                highlight.highlightParameters.add(listOf(parameter()))

            }

            highlight.maskContainer.setBackgroundColor(Color.parseColor("#B3000000"))



            // On release, deferred case 4 runs.
            highlight.onReleaseCallback =

                {

                    LibraryDeferredFactory(this, 4).invoke()

                }

            highlight.show()

        }



        binding.shelfList.setNestedScrollingEnabled(false)

        // Three spans per row; isFirstRowScrolled relies on this being a GridLayoutManager.
        binding.shelfList.layoutManager = GridLayoutManager(requireContext(), 3)

        // With no item animator, diff results apply without item animations.
        binding.shelfList.itemAnimator = null

        binding.shelfList.adapter = adapter

        adapter.openLoadAnimation()



        binding.shelfList.addItemDecoration(GridSpacingDecoration())

        binding.shelfList.addOnItemTouchListener(ListItemClickListener(this, 7))

        binding.shelfList.addOnItemTouchListener(HistoryItemLongClickListener(1, this))



        // Sets the empty state's text, image and background, and gives the error state a retry
        // listener.
        mStateHelper =

            StateHelper(binding.libraryListState).apply {

                setEmptyState(

                    getString(R.string.library_empty_desc),

                    R.drawable.img_library_empty_state,

                    Color.parseColor("#F7F8FC")

                )

                setError(getString(R.string.something_went_wrong), TrackingClickListener(6))

            }



        val emptyView = binding.libraryListState.emptyView

        // emptyView can be null, so the action button is wired only when it exists.
        if (emptyView != null) {

            emptyView.findViewById<TextView>(R.id.state_empty_action)

                .setOnClickListener(LibraryClickListener(this, 0))

        }

        binding.libraryRecommendBanner.setOnItemClickListener(LibraryMenuListener(this))



        binding.selectCancel.setOnClickListener(LibraryClickListener(this, 1))

        requireContext().run {

            var pInfo: PackageInfo? = null

            try {

                pInfo =

                    packageManager.getPackageInfo(packageName, 0)

            } catch (e: PackageManager.NameNotFoundException) {

                e.printStackTrace()

            }

            // Recommendations load only when install time equals last update time, meaning the app
            // has not been updated since install, and the flag defaults to true when absent.
            if (pInfo != null &&

                pInfo.firstInstallTime == pInfo.lastUpdateTime &&

                viewModel.appConfigRepository.store.cacheStore.getBoolean("show_recommend_dialog", true)) {

                viewModel.loadRecommendBooks()

                    .subscribe()

            }

        }



        // Subscriptions are added to disposables so onDestroyView can release them along with the
        // view.
        disposables.add(

            binding.shelfDelete.clicks()

                .subscribe(LibraryActionHandler(this, 4)::invoke)

        )



        binding.layoutTitle.setOnClickListener(LibraryClickListener(this, 2))



        // throttleFirst passes the first click and drops any others within 300 ms; taps at 0 ms
        // and 150 ms trigger the handler once.
        val sortRead =

            sortPopup.popupWindow.contentView

                .findViewById<View>(R.id.lib_sort_read)

                .clicks()

                .throttleFirst(300, TimeUnit.MILLISECONDS)

                .subscribe(LibraryActionHandler(this, 5)::invoke)

        disposables.addAll(

            sortRead,

            sortPopup.popupWindow.contentView

                .findViewById<View>(R.id.lib_sort_update)

                .clicks()

                .throttleFirst(300, TimeUnit.MILLISECONDS)

                .subscribe(LibraryActionHandler(this, 6)::invoke)

        )



        disposables.add(

            binding.selectAll.clicks()

                .subscribe(LibraryActionHandler(this, 9)::invoke)

        )



        // View-model streams are observed on the main thread because their handlers touch views.
        // The resultSubject and selectionSubject subscriptions below have no observeOn, so their
        // handlers run on whichever thread emits.
        disposables.add(

            viewModel.actOperationSubject

                .hide()

                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(LibraryActionHandler(this, 0)::invoke)

        )



        // subscribe for manager mode

        disposables.add(

            subjects.resultSubject.hide()

                .doOnNext(LibraryActionHandler(this, 1)::invoke)

                .subscribe()

        )



        // subscribe for select changed

        disposables.add(

            adapter.selectionState.subject

                .hide()

                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(LibraryActionHandler(this, 2)::invoke)

        )



        // subscribe for fetch books

        disposables.add(

            viewModel.booksSubject.hide()

                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(LibraryActionHandler(this, 3)::invoke)

        )



        disposables.add(

            viewModel.sortSubject

                .hide()

                .observeOn(AndroidSchedulers.mainThread())

                .doOnNext(LibraryActionHandler(this, 10)::invoke)

                .subscribe()

        )



        // Manager mode & Select Count changed

        disposables.add(

            subjects.selectionSubject

                .hide()

                .doOnNext(LibraryActionHandler(this, 11)::invoke)

                .subscribe()

        )



        // After this subscription, the pull worker is enqueued with REPLACE, so each view creation
        // replaces any pending BookshelfPullWorker.
        disposables.add(

            viewModel.updateSubject

                .hide()

                .observeOn(AndroidSchedulers.mainThread())

                .doOnNext(LibraryActionHandler(this, 12)::invoke)

                .subscribe()

        )

        // enqueue the bookshelf pull work, replacing any pending one

        o_2.enqueueUniqueWorker("BookshelfPullWorker", null, AppConstants.workManager, "BookshelfPullWorker", ExistingWorkPolicy.REPLACE)

    }

}
