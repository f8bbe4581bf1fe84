/*
 * Shows the reading history as a list, mapping each book-and-extension value that the view model
 * publishes into a ReadLogItem row for HistorySelectAdapter. Edit mode starts from the manager
 * menu item or a long press. The adapter's selection count then drives the toolbar title and the
 * delete button, and select-all, cancel and delete act on that selection. Any view model event
 * clears the selection. Subscriptions go into the fragment's disposables and are cleared in
 * onDestroyView, and each resume schedules a refresh.
 */
package net.lorrefen.freenovel.app.history

import app.account.ViewModelFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.jakewharton.rxbinding3.view.clicks
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import common.PageEvents
import app.binding.HistoryFragmentBinding
import app.model.BookAndExtension
import app.model.ReadLogItem
import app.decoration.GridSpacingDecoration
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.library.SwitchViewModel
import net.lorrefen.freenovel.widgets.StateHelper
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class HistoryFragment : BaseFragment<HistoryFragmentBinding>(), ScreenAutoTracker {
    val viewModel: HistoryViewModel by viewModels { ViewModelFactory(17) }
    /**
     * ViewModelProvider is keyed on the hosting activity, so this instance is shared by every
     * fragment of that activity that asks for SwitchViewModel.
     */
    val libraryViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SwitchViewModel::class.java)
    }
    /**
     * Built on first access; the cast throws ClassCastException if the provider returns any other
     * type.
     */
    val selectionController by lazy { HistoryLazyProvider(1, this).invoke() as DeleteDialogFragment }
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var stateHelper: StateHelper
    val selectAdapter by lazy { HistorySelectAdapter() }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HistoryFragmentBinding {
        return HistoryFragmentBinding.bind(inflater.inflate(R.layout.history_fragment, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.inflateMenu(R.menu.bookshelf_manager_menu)
        binding.toolbar.findViewById<View>(R.id.bookshelf_manager_history).visibility = View.GONE
        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        // Returning true marks the manager click as handled; every other item id is reported as
        // unhandled.
        binding.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.manager) {
                // convert reads editMode for every row, so all rows must be rebound before
                // checkboxes appear.
                selectAdapter.editMode = true
                selectAdapter.notifyDataSetChanged()
                binding.selectGroup.visibility = View.VISIBLE
                true
            } else {
                false
            }
        }
        binding.historyList.run {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            // With no animator, the notifyItemChanged call on each toggle redraws the row in
            // place.
            itemAnimator = null
            adapter = selectAdapter
            addItemDecoration(GridSpacingDecoration())
            addOnItemTouchListener(app.discount.ListItemClickListener(this@HistoryFragment, 6))
            addOnItemTouchListener(object : OnItemLongClickListener() {
                override fun onSimpleItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // A long press sets edit mode and toggles only the pressed row;
                    // toggleSelection rebinds that row alone.
                    selectAdapter.editMode = true
                    selectAdapter.toggleSelection(position)
                }
            })
        }
        stateHelper = StateHelper(
            binding.historyListState
        ).apply {
            setEmpty(R.drawable.img_library_empty_state,
                getString(R.string.there_is_nothing))
            setError(
                getString(R.string.something_went_wrong)
            ) { viewModel.refresh() }
        }
        selectionController.owner = this
        binding.historyListState.emptyView?.run {
            findViewById<TextView>(R.id.state_empty_action).setOnClickListener {
                requireActivity().finish()
            }
        }

        // The child click comes from tv_add_lib, registered in convert; the row's current
        // isInLibrary picks whether the book is added or removed.
        selectAdapter.setOnItemChildClickListener { _, _, position ->
            val onItem = selectAdapter.getItem(position)
            if (!onItem.isInLibrary) {
                viewModel.addToLibrary(listOf(onItem.bookId))
            } else {
                viewModel.removeFromLibrary(listOf(onItem.bookId))
            }
        }

        disposables.add(binding.selectAll.clicks()
            .subscribe {
                // toggleSelection takes adapter positions, so the data index is shifted by the
                // header count. With one header, data index 0 becomes position 1, and getItem maps
                // it back to mData[0]. Rows that are already selected are skipped, because
                // toggling them would deselect them.
                selectAdapter.data.forEachIndexed { index, historyItem ->
                    if (!selectAdapter.selectedIds.contains(historyItem.bookId)) {
                        selectAdapter.toggleSelection(index + selectAdapter.headerLayoutCount)
                    }
                }
            })

        disposables.add(binding.selectCancel.clicks()
            .subscribe {
                // Only selected rows are toggled, so every row ends unselected.
                selectAdapter.data.forEachIndexed { index, historyItem ->
                    if (selectAdapter.selectedIds.contains(historyItem.bookId)) {
                        selectAdapter.toggleSelection(index + selectAdapter.headerLayoutCount)
                    }
                }
            })

        // The BehaviorSubject replays the latest count on subscribe. A count of 3 shows "3
        // Selected" and enables delete; 0 disables it.
        addDisposable((selectAdapter.selectionSubject.subject as BehaviorSubject<Int>)
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { selectCount ->
                binding.toolbar.title = "$selectCount Selected"
                binding.historyDelete.isEnabled = selectCount > 0
            })

        // The view model publishes the books with their read extension; the adapter shows them as
        // ReadLogItem rows.
        addDisposable((viewModel.historySubject as BehaviorSubject<Any>)
            .hide()
            .map<List<ReadLogItem>> { books ->
                (books as List<BookAndExtension>).map {
                    // The extension's indexPosition is passed on plus one, e.g. 0 becomes 1, and a
                    // null cover becomes an empty string.
                    ReadLogItem(it.book.id, it.book.name, it.extension.chapterId, it.extension.chapterTitle,
                        it.book.chapterCount, it.extension.indexPosition + 1, it.extension.chapterPosition,
                        it.extension.readTime, it.book.cover?.vert ?: "", it.extension.favorite)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { list ->
                if (list.isEmpty()) {
                    // An empty list switches to the empty state without replacing the adapter's
                    // data.
                    stateHelper.showEmpty()
                } else {
                    stateHelper.showContent()
                    selectAdapter.setNewData(list)
                }
            })

        // Every event, whatever its value, clears the selection. That publishes a count of 0,
        // which resets the title and disables delete.
        addDisposable(viewModel.eventSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { selectAdapter.clearSelection() }
            .subscribe())

        addDisposable(binding.historyDelete.clicks()
            .subscribe {
                // The dialog is shown in the child fragment manager, so it belongs to this
                // fragment.
                selectionController.show(childFragmentManager, null)
            })

        // Each onChange emission rebinds all rows.
        disposables.add(viewModel.onChange
            .hide()
            .doOnNext { selectAdapter.notifyDataSetChanged() }
            .subscribe())

        disposables.add(viewModel.onChange
            .hide()
            .doOnNext { selectAdapter.notifyDataSetChanged() }
            .subscribe())

        // Fires once per view creation, not on each resume.
        PageEvents.onHistoryShown()
    }

    override fun onDestroyView() {
        // Runs before super, so no subscription touches the binding after the view is gone. clear
        // keeps the container usable for the next onViewCreated.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        binding.historyList.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
        binding.historyList.dispatchNestedScroll(0, -24, 0, 0, null)
        binding.historyList.stopNestedScroll()

        // Observable.timer emits on RxJava's computation scheduler, so refresh is called off the
        // main thread 300 ms after each resume.
        disposables.add(Observable.timer(300L, TimeUnit.MILLISECONDS)
            .doOnNext {
                viewModel.refresh()
            }
            .subscribe())
    }

    override fun getScreenUrl(): String = "history"

    /**
     * "$title" is escaped so the key is the literal text and not a Kotlin string template.
     */
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "history")

    companion object {
        /** Read where other classes start; it holds no state. */
        const val DEFAULT_INDEX = 0
        const val DEFAULT_VALUE = 0
    }
}
