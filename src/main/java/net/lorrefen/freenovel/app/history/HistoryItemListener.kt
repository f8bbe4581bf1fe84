/*
 * Routes toolbar menu clicks and list child clicks on the history screen. Tapping a row's
 * add-to-library child sends that row's book id to the view model, the history menu item opens
 * HistoryActivity, and the edit item toggles selection mode.
 */
package net.lorrefen.freenovel.app.history

import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.lorrefen.freenovel.R

class HistoryItemListener(
  private val fragment: HistoryFragment,
) : Toolbar.OnMenuItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
  override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
    fragment.apply {
      if (view.id == R.id.tv_add_lib) {
        viewModel.addToLibrary(listOf(selectAdapter.data[position].bookId))
      }
    }
  }

  override fun onMenuItemClick(it: MenuItem): Boolean {
    if (it.itemId == R.id.bookshelf_manager_history) {
      val context = fragment.requireContext()
      context.startActivity(Intent(context, HistoryActivity::class.java))
    }
    // Only the edit item reports the click as consumed; the history item falls through and returns
    // false after the same tracking call.
    if (it.itemId == R.id.bookshelf_manager_edit) {
      fragment.libraryViewModel.toggleSelection()
      SensorsDataAutoTrackHelper.trackMenuItem(it)
      return true
    }
    SensorsDataAutoTrackHelper.trackMenuItem(it)
    return false
  }
}
