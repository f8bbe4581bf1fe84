/*
 * Turns a swipe refresh into a reload from offset 0 after clearing pending view-model work, and
 * turns load-more into a request starting after the rows already shown.
 */
package net.lorrefen.freenovel.app.message

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter

class MessageRefreshListener(private val fragment: MessageFragment) : SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener {

    override fun onRefresh() {
        fragment.viewModel.value.disposables.clear()
        fragment.viewModel.value.loadMessages(0)
    }

    override fun onLoadMoreRequested() {
        // With 20 rows shown, the request starts at 20.
        fragment.viewModel.value.loadMessages(fragment.messageAdapter().data.size)
    }
}
