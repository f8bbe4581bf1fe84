/*
 * Applies view-model emissions to the history screen, with action choosing both the reaction and
 * how the untyped value is cast. Data flows from subjects into selectAdapter, the state helper and
 * the binding. libraryViewModel.isExpanded decides edit mode, which shows or hides the selection
 * controls and the bottom navigation.
 */
package net.lorrefen.freenovel.app.history

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.diff.ListDiffCallback
import app.model.BookAndExtension
import app.model.ReadLogItem
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.main.OnNavigationViewControl
import xe.AppConstants

internal class HistoryUiAction(
  private val action: Int,
  private val fragment: HistoryFragment,
) : (Any?) -> Unit {
  override fun invoke(it: Any?) {
    when (action) {
      0 -> {
        // Emits 2, the code that case 6 handles as toggle select all.
        fragment.libraryViewModel.selectionSubject.onNext(2)
      }

      1 -> {
        val count = it as Int?
        val binding = fragment.binding
        // A count of 0 disables the button and shows the plain delete label. Otherwise the count
        // is formatted into the select-delete string; for example, 3 fills that string with 3.
        binding.historyDelete.isEnabled = if (count != null && count == 0) false else true
        binding.historyDelete.text = if (count != null && count == 0) {
          fragment.resources.getString(R.string.delete)
        } else {
          String.format(fragment.resources.getString(R.string.library_select_delete_count), count)
        }
      }

      2 -> {
        val histories = it as List<BookAndExtension>
        val items = histories.map {
          val book = it.book
          val ext = it.extension
          // indexPosition is shifted by one, so 0 becomes 1; a missing vertical cover falls back
          // to an empty string.
          ReadLogItem(
            book.id,
            book.name,
            ext.chapterId,
            ext.chapterTitle,
            book.chapterCount,
            ext.indexPosition + 1,
            ext.chapterPosition,
            ext.readTime,
            book.cover?.vert ?: "",
            ext.favorite,
          )
        }
        // When rows are already shown, old and new lists are diffed with move detection, so the
        // adapter gets targeted updates; the first load sets the data directly.
        if (fragment.selectAdapter.data.isNotEmpty()) {
          val old = fragment.selectAdapter.data
          val callback = ListDiffCallback(1).apply {
            oldItems = old
            newItems = items
          }
          val diff = DiffUtil.calculateDiff(callback, true)
          fragment.selectAdapter.setNewDiffData(diff, items)
        } else {
          fragment.selectAdapter.setNewData(items)
        }
        if (fragment.selectAdapter.data.isEmpty()) {
          fragment.mStateHelper.showEmpty()
        } else {
          fragment.mStateHelper.showContent()
        }
        fragment.libraryViewModel.resultSubject.onNext(fragment.selectAdapter.data.isEmpty())
      }

      3 -> {
        val deleteSuccess = it as Boolean
        // After a delete attempt, the selection is cleared and selection mode toggled whatever the
        // result; only a success broadcasts a history change.
        fragment.selectAdapter.clearSelection()
        fragment.libraryViewModel.toggleSelection()
        if (deleteSuccess) {
          AppConstants.notifyHistoryChanged()
        }
      }

      4 -> {
        if (fragment.isRemoving || fragment.isDetached) {
          return
        }
        fragment.binding.historyList.smoothScrollToPosition(0)
      }

      5 -> {
        // The confirmation opens only when at least one row is selected.
        if (fragment.selectAdapter.selectedIds.isNotEmpty()) {
          fragment.selectionController.value.show(fragment.childFragmentManager, "")
        }
      }

      6 -> {
        // 2: toggle select all, 3: edit mode switched
        when ((it as Int)) {
          2 -> {
            // Select all works as a toggle. When every row is already selected it clears the
            // selection; otherwise it adds every book id and every position from 0 until size,
            // then emits the full count. For example, 5 rows give positions 0 to 4 and a count of
            // 5.
            if (fragment.selectAdapter.selectedIds.size == fragment.selectAdapter.data.size) {
              fragment.selectAdapter.clearSelection()
            } else {
              fragment.selectAdapter.apply {
                selectedIds.addAll(data.map { histories -> histories.bookId })
                selectedPositions.addAll(0 until data.size)
                selectCount.subject.onNext(data.size)
                notifyDataSetChanged()
              }
            }
            fragment.selectAdapter.notifyDataSetChanged()
          }

          3 -> {
            fragment.apply {
              binding.selectGroup.visibility = if (libraryViewModel.isExpanded) View.VISIBLE else View.GONE
              selectAdapter.apply {
                // Entering or leaving edit mode always clears the selection. The bottom navigation
                // is hidden while editing only if the activity implements OnNavigationViewControl.
                editMode = libraryViewModel.isExpanded
                clearSelection()
              }

              val isEdit = fragment.libraryViewModel.isExpanded
              if (isEdit) {
                if (requireActivity() is OnNavigationViewControl) {
                  (requireActivity() as OnNavigationViewControl).hideBottomNav()
                }
              } else {
                if (requireActivity() is OnNavigationViewControl) {
                  (requireActivity() as OnNavigationViewControl).showBottomNav()
                }
              }
              // While editing, the select all and cancel controls replace the toolbar.
              fragment.binding.selectAll.visibility = if (isEdit) View.VISIBLE else View.GONE
              fragment.binding.selectCancel.visibility = if (isEdit) View.VISIBLE else View.GONE
              fragment.binding.toolbar.visibility = if (isEdit) View.GONE else View.VISIBLE
            }
          }
        }
      }

      7 -> {
        // With no data, both the edit and history menu entries are hidden.
        val noData = it as Boolean
        fragment.binding.toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible = !noData
        fragment.binding.toolbar.menu.findItem(R.id.bookshelf_manager_history).isVisible = !noData
      }

      else -> {
        fragment.libraryViewModel.toggleSelection()
      }
    }
  }
}
