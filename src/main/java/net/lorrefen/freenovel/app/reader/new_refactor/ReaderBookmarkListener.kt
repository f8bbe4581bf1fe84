/*
 * Handles taps and long presses on the reader's bookmark list, the page list's pull gestures and a
 * returned activity result, all by calling into the ReaderFragmentNew it holds. A tap closes the
 * drawer and loads the bookmark's chapter at its stored offset. A long press asks for confirmation
 * before passing the position to a UiTaskAction. Pulling up or down asks the fragment's end guide
 * to prefetch the next or previous chapter, and a result code of 1112 refreshes the view model.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.view.View
import androidx.activity.result.ActivityResult
import app.binding.ReaderActivityBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import app.data.dao.AppUtils
import app.model.Bookmark
import net.lorrefen.freenovel.R
import app.refresh.LayoutProvider
import app.repository.UiTaskAction
import androidx.activity.result.ActivityResultCallback as ResultCallback

class ReaderBookmarkListener(val fragment: ReaderFragmentNew) : ResultCallback<ActivityResult>, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener,
    com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    /**
     * Always returns true, so the long press is consumed even when there is no context and no
     * dialog is shown.
     */
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int): Boolean {
        val ctx = fragment.context
        if (ctx != null) {
            val dialog = AppUtils.createConfirmDialog(
                fragment.getString(R.string.remove_bookmark_title),
                fragment.getString(R.string.remove_bookmark_desc)
            )
            // The position is captured when the press happens and used only on confirm, so it is
            // the adapter index at press time.
            dialog.onConfirm = { UiTaskAction(position, 4, fragment).invoke(); Unit }
            dialog.show(fragment.getChildFragmentManager(), "BookmarkDialog")
        }
        return true
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val adapter2 = fragment.mBookmarkAdapter
        // The cast is unchecked, so every item at a clickable position must be a Bookmark.
        val bookmark = adapter2.getItem(position) as Bookmark
        (fragment.binding as ReaderActivityBinding).drawerLayout.closeDrawers()
        fragment.viewModel().loadChapter(bookmark.chapterId, bookmark.indexPosition.toLong())
    }

    fun onReloadRequested(host: LayoutProvider?) {
        // When no next chapter can be prefetched, the guide's end-of-book handling runs instead.
        if (!fragment.endGuide().prefetchNextChapter()) {
            fragment.endGuide().onReachEnd()
        }
    }

    /**
     * The refresh layout is ignored and null is passed as the host.
     */
    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) = onReloadRequested(null)

    /** Pulling down at the top loads the previous chapter; at the first chapter the pull just ends. */
    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Only the failure branch finishes the refresh here; after a successful prefetch this
        // method leaves the pull indicator running.
        if (!fragment.endGuide().prefetchPreviousChapter()) {
            refreshLayout.finishRefresh()
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        // Any other result code, including a cancel, leaves the reader unchanged.
        if (result.resultCode == 1112) {
            fragment.viewModel().refresh()
        }
    }
}
