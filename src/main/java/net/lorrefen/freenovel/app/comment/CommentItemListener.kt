/*
 * Handles taps and paging for the fragment's comment adapter. Tapping a row, or tapping its like
 * count while online, passes through the fragment's login check with request code 666 before a
 * dialog launcher runs for that comment. The more button builds a popup with a delete-or-block
 * action and a report action and anchors it on the tapped view. The reply button opens a reply
 * dialog and records an analytics event. Reaching the end of the list asks the fragment's view
 * model to load more comments.
 */
package net.lorrefen.freenovel.app.comment

import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xm.analytics.EventTracker
import config.AppConfig
import model.Comment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.BaseFragment

class CommentItemListener(val fragment: BookCommentListFragment) : BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // position indexes the adapter's own data, so the cast requires every item to be a
        // Comment.
        val comment = adapter.data[position] as Comment
        val commentId = comment.id
        val viewId = view?.id
        when (viewId) {
            R.id.comment_item_like_num -> {
                val context = fragment.requireContext()
                // The like action needs a connected active network. When there is none, the code
                // skips the login check and falls through to the no_network message.
                val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                    // The return keeps the no-network message below from ever running while a
                    // connection exists.
                    BaseFragment.checkLogin(fragment, 666) { CommentDialogLauncher(fragment, position, comment).invoke() }
                    return
                }
                com.bumptech.glide.c_2.showToast(fragment.context, fragment.getString(R.string.no_network))
            }
            R.id.comment_more -> {
                val userId = comment.userId
                val popupView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.book_comment_popup_more, null)
                val deleteView = popupView.findViewById<TextView>(R.id.tooltips_delete)
                val reportView = popupView.findViewById<TextView>(R.id.tooltips_report)
                // Own comments can be deleted, other users' comments can only be blocked
                deleteView.text = fragment.getString(if (userId == AppConfig.currentUserId()) R.string.delete else R.string.block)
                deleteView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (userId == AppConfig.currentUserId()) R.drawable.ic_comment_delete else R.drawable.ic_comment_block,
                    0, 0, 0
                )
                reportView.text = fragment.getString(R.string.report_upper)
                // Both listeners capture this row's position and comment id at the time of the
                // tap. Kind 0 is passed to each.
                deleteView.setOnClickListener(CommentDialogClickListener(userId, fragment, position, commentId, 0))
                reportView.setOnClickListener(CommentActionListener(commentId, 0, fragment))
                val highlighter = group.deny.highlight.a_2(fragment.binding.root)
                val highlightParams = highlighter.b as group.deny.highlight.c_2
                // view is forced non-null here, so a child click that arrives without a view
                // throws.
                highlighter.o(HighlightConfigFactory(view!!, popupView, 0))
                highlightParams.e.`setEnableHighlight$highlight_release`(false)
                highlightParams.e.`setInterceptBackPressed$highlight_release`(true)
                fragment.highlighter = highlighter
                highlightParams.b()
            }
            R.id.comment_item_replay -> {
                // The reply dialog gets the author flag from the fragment and comment_all_details
                // as its origin.
                androidx.credentials.t_2.newCommentDialog(
                    1, fragment.bookId.toInt(), comment.id, 0, 0, 0, fragment.isAuthor, false, "",
                    "comment_all_details", false
                ).show(fragment.childFragmentManager, "CommentListDetailDialog")
                // The event is sent after the dialog is shown. It carries the comment id as text
                // and the fixed origin comment_all.
                EventTracker.trackViewReplyComments(null, commentId.toString(), fragment.bookId, null, "comment_all")
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val comment = adapter.data[position] as Comment
        val requestCode: Int? = 666
        // This uses the same login gate and request code as the like path. Here the launcher
        // receives the comment before the position, an argument order that differs from the like
        // path.
        BaseFragment.checkLogin(fragment, requestCode) { CommentDialogLauncher(fragment, comment, position).invoke() }
    }

    override fun onLoadMoreRequested() {
        // This only starts the load. Nothing here tracks page numbers or requests already in
        // flight.
        fragment.viewModel.loadComments()
    }
}
