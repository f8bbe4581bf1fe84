/*
 * Shows the user's library as a three-column grid and lets them pick books and delete them. The
 * LibraryViewModel pushes shelf lists through bookshelfSubject, and each list is diffed into the
 * adapter while the status layout switches between the empty and content views. Selection lives in
 * the adapter: selectedIds feeds the delete dialog, and the selectionState subject feeds the
 * delete button. An activity-scoped EditStatusViewModel turns edit mode and select-all on and off,
 * and it is told whether the shelf is empty. Every subscription is added to disposables.
 */
package net.lorrefen.freenovel.app.library.shelf

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import c4.ToastUtils
import com.jakewharton.rxbinding3.view.clicks
import g1.ViewModelFactory
import group.deny.free.util.DiffCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.audio.widget.ErrorRetryListener
import net.lorrefen.freenovel.app.bookdetail.RecyclerScrollListener
import net.lorrefen.freenovel.app.history.HistoryScrollListener
import net.lorrefen.freenovel.app.library.EditStatusViewModel
import net.lorrefen.freenovel.app.library.LibraryDeleteDialog
import net.lorrefen.freenovel.app.library.LibraryViewModel
import net.lorrefen.freenovel.widgets.StatusHelper
import qe.FragmentBookShelfBinding
import v8.LibraryEvents

class BookShelfFragment : BaseFragment<FragmentBookShelfBinding>() {
    private lateinit var mStateHelper: StatusHelper

    private val mAdapter by lazy {
        ShelfAdapter()
    }

    /**
     * Built once on first click and reused for later clicks; the hint reaches the dialog through
     * its arguments under the tips_des key.
     */
    private val mDeleteDialog by lazy {
        val hint = getString(R.string.library_delete_dialog_hint)
        LibraryDeleteDialog().apply {
            arguments = Bundle().apply {
                putString("tips_des", hint)
            }
        }
    }

    /**
     * Taken from the activity's ViewModelProvider, so other fragments in the same activity that
     * ask for EditStatusViewModel get this same instance and its subjects.
     */
    private val mEditStatusViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory(16))
            .get(EditStatusViewModel::class.java)
    }

    /**
     * Scoped to this fragment, unlike the edit status model, so it is dropped when the fragment is
     * destroyed.
     */
    private val mViewModel: LibraryViewModel by viewModels(
        factoryProducer = {
            ViewModelFactory(17)
        }
    )

    override fun createBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): FragmentBookShelfBinding = FragmentBookShelfBinding.bind(
        inflater.inflate(
            R.layout.fragment_book_shelf_layout,
            group,
            false
        )
    )

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // With nested scrolling off, the grid does not pass nested scroll events to a scrolling
        // parent.
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        // With no item animator, diff results and notifyDataSetChanged redraw cells without change
        // animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = mAdapter
        mAdapter.openLoadAnimation()

        binding.recyclerView.addItemDecoration(ShelfItemDecoration())
        binding.recyclerView.addOnScrollListener(RecyclerScrollListener(this, 9))
        binding.recyclerView.addOnScrollListener(HistoryScrollListener(this, 2))
        mStateHelper = StatusHelper(binding.statusLayout).apply {
            setEmptyState(
                Color.parseColor("#F7F8FC"),
                getString(R.string.library_empty_desc)
            )
            setErrorState("Something went wrong", ErrorRetryListener(5))
        }
        val emptyView = binding.statusLayout.emptyView
        // The empty view can be null, so its action button is wired only when it exists; a tap
        // makes the enclosing MainFragment switch to item 1 without smooth scrolling.
        if (emptyView != null) {
            emptyView.findViewById<TextView>(R.id.state_empty_action).setOnClickListener {
                FragmentUtilKt.onActivityFragment<MainFragment> {
                    setCurrentItem(1, false)
                }
            }
        }

        // With nothing selected, a click only shows a toast. The confirm listener reads
        // selectedIds when the user confirms, not at click time, and checks again for emptiness
        // because the selection may have been cleared while the dialog was open.
        val delete = binding.shelfDelete.clicks().subscribe {
            if (mAdapter.selectedIds.isNotEmpty()) {
                mDeleteDialog.apply {
                    onConfirmListener = { data ->
                        val selectedItems = mAdapter.selectedIds
                        if (selectedItems.isNotEmpty()) {
                            mViewModel.deleteBooks(selectedItems, false, true)
                        }
                    }
                }.show(childFragmentManager, "LibraryDeleteDialog")
            } else {
                ToastUtils.show(
                    requireContext(),
                    getString(R.string.library_error_no_book_selected)
                )
            }
        }
        disposables.add(delete)

        // The delete button is only enabled while something is selected and shows the selection count
        val count = mAdapter.selectionState.subject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.shelfDelete.isEnabled = it != 0
                binding.shelfDelete.text = if (it != 0) {
                    val param = resources.getString(R.string.library_select_delete_count)
                    String.format(param, it)
                } else {
                    resources.getString(R.string.delete)
                }
            }
        disposables.add(count)

        val bookshelf = mViewModel.bookshelfSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it.isNotEmpty()) {
                    // A diff is computed only for a non-empty list, with move detection on; an
                    // empty list replaces the data directly.
                    val result = DiffUtil.calculateDiff(
                        DiffCallback(
                            mAdapter.data,
                            it,
                            0
                        ), true
                    )
                    mAdapter.setNewDiffData(result, it)
                } else {
                    mAdapter.setNewData(it)
                }
                // The adapter's data after the update decides the state, so an empty emission
                // shows the empty view and informs the view model.
                if (mAdapter.data.isEmpty()) {
                    mStateHelper.showEmpty()
                    mViewModel.onShelfEmpty()
                } else {
                    mStateHelper.showContent()
                }
                val isEmpty = mAdapter.data.isEmpty()
                // Emptiness is pushed on every shelf emission, even when it has not changed.
                mEditStatusViewModel.shelfEmptySubject.onNext(isEmpty)
            }
        disposables.add(bookshelf)

        val deleteResult = mViewModel.deleteResultSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // After a delete result the selection is cleared before edit mode ends, so the
                // button goes back to its plain label.
                mAdapter.clearSelection()
                mEditStatusViewModel.finishEdit()
                LibraryEvents.onBooksDeleted()
            }
            .subscribe()
        disposables.add(deleteResult)

        // 2 toggles select-all, 3 switches the edit mode on or off
        val shelfEditStatus = mEditStatusViewModel.editStatus.hide()
            .doOnNext {
                when (it) {
                    2 -> {
                        // Toggle example: with 5 books and all 5 selected, the selection is
                        // cleared; with 3 of 5 selected, every book id is added and 5 is emitted
                        // as the count.
                        if (mAdapter.selectedIds.size == mAdapter.data.size) {
                            mAdapter.clearSelection()
                        } else {
                            mAdapter.selectedIds.addAll(mAdapter.data.map { book -> book.book.id })
                            mAdapter.selectionState.subject.onNext(mAdapter.data.size)
                        }
                        mAdapter.notifyDataSetChanged()
                    }
                    3 -> {
                        // Mode 3 reads isEditing from the shared view model rather than from the
                        // emitted value, and it clears any leftover selection.
                        binding.selectGroup.visibility =
                            if (mEditStatusViewModel.isEditing) View.VISIBLE else View.GONE
                        mAdapter.editMode = mEditStatusViewModel.isEditing
                        mAdapter.clearSelection()
                    }
                }
            }
            .subscribe()
        disposables.add(shelfEditStatus)
        // Fired only after every subscription above is in place.
        LibraryEvents.onShelfViewCreated()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
