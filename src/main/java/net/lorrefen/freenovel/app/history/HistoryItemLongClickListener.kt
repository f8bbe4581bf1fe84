/*
 * Long-press handler shared by the history and library lists, with action choosing the fragment
 * type. Action 0 casts the target to HistoryFragment and any other value casts it to
 * LibraryFragment, so the action passed in must match the fragment.
 */
package net.lorrefen.freenovel.app.history

import android.view.View
import androidx.appcompat.app.z
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import app.model.BookAndExtension
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.app.library.LibraryActionHandler
import net.lorrefen.freenovel.app.library.BookInfoDialog
import net.lorrefen.freenovel.app.library.LibraryClickHandler
import net.lorrefen.freenovel.app.library.LibraryFragment

internal class HistoryItemLongClickListener(
  private val action: Int,
  private val target: BaseFragment<*>,
) : OnItemLongClickListener() {
  override fun onSimpleItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    when (action) {
      0 -> {
        val fragment = target as HistoryFragment
        // Only outside selection mode: the long press enters selection mode and marks the pressed
        // row as the first selected item.
        if (!fragment.libraryViewModel.isExpanded) {
          fragment.libraryViewModel.toggleSelection()
          z.vibrateShortly(fragment.requireContext())
          fragment.selectAdapter.toggleSelection(position)
        }
      }

      else -> {
        val fragment = target as LibraryFragment
        // Outside expanded mode, opens a book info dialog for the pressed row. LibraryClickHandler
        // codes 0 to 3 are bound to cancel, download, remove and read, and close runs
        // LibraryActionHandler with code 8.
        if (!fragment.subjects.isExpanded) {
          // The cast requires the library adapter to hold a BookAndExtension at this position.
          val item = fragment.adapter.data[position] as BookAndExtension
          BookInfoDialog(fragment.requireContext()).apply {
            onCancelClick = LibraryClickHandler(fragment, item, 0)
            onDownloadClick = LibraryClickHandler(fragment, item, 1)
            onRemoveClick = LibraryClickHandler(fragment, item, 2)
            onReadClick = LibraryClickHandler(fragment, item, 3)
            // The dislike branch reads the row, not the bare book.
            onCloseClick = { LibraryActionHandler(fragment, 8).invoke(item) }
          }.bindBook(item)
        }
      }
    }
  }
}
