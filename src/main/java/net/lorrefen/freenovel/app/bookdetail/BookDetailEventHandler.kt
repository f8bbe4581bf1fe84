/*
 * Routes the book detail screen's UI callbacks back into BookDetailFragment: toolbar menu clicks,
 * taps on comment items and their like buttons, and results from activities started through the
 * fragment's activityLauncher. The handlers read and change state that the fragment owns (book,
 * bookId, commentAdapter, detailViewModel) and call requireContext, so they must run only while
 * the fragment is attached.
 */
package net.lorrefen.freenovel.app.bookdetail

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import app.common.AppConstants
import app.config.AppConfig
import app.decoration2.OnToggleListener
import app.model.Comment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.comment.BookCommentListActivity

class BookDetailEventHandler(
    val fragment: BookDetailFragment,
) : Toolbar.OnMenuItemClickListener, OnToggleListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, ActivityResultCallback<ActivityResult> {
    /**
     * Always returns true, so every menu click counts as handled; tracking runs even for items
     * that match neither id.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.book_detail_report -> {
                fragment.showOptionsDialog()
            }

            R.id.book_detail_share -> {
                val title = fragment.getString(R.string.share)
                var msg = fragment.resources.getString(R.string.share_app_message_new)
                // Format arguments go in this order: book name, site base address, bookId; if book
                // is null, its name is formatted as "null".
                msg = String.format(msg, fragment.book?.name, "https://books.example/", fragment.bookId)
                fragment.id
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.type = "text/plain"
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, title)
                sendIntent.putExtra(Intent.EXTRA_TEXT, msg)
                fragment.requireContext().startActivity(Intent.createChooser(sendIntent, "Share"))
                AppConstants.recordAction(68)
            }
        }
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        return true
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        when (view?.id) {
            R.id.comment_item_like_num -> {
                // The position must index the adapter's data, and the item there must be a
                // Comment, or the cast throws.
                val comment = adapter.data[position] as Comment
                    val connectivityManager = (fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE)) as ConnectivityManager
                    // A null activeNetworkInfo counts as offline, so the toast is shown and no
                    // login check or like action runs.
                    val isNetworkAvailable = connectivityManager.activeNetworkInfo?.isConnected == true
                    if (isNetworkAvailable) {
                        fragment.checkLogin(action = kotlin.text.l_2(fragment, position, comment, 1))

                    } else {
                        com.bumptech.glide.c_2.showToast(fragment.getContext(), fragment.getString(R.string.no_network))
                    }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        fragment.activityLauncher.launch(
            BookCommentListActivity.createReaderIntent(
                fragment.requireContext(),
                fragment.bookId,
                position,
                fragment.detailViewModel.pendingCount != 0
                        && AppConfig.getUserId() != 0
                        && fragment.detailViewModel.pendingCount == AppConfig.getUserId(),
                "details"
            )
        )
    }

    override fun onActivityResult(result: ActivityResult) {
        // Codes 1112 and 800 both reload the book detail after clearing the comment list, but 1112
        // does so only when the result carries refresh_comment set to true. 800 and 1111 reload
        // the reward, and any other code is ignored.
        when (result.resultCode) {
            1112 -> {
                if (result.data?.getBooleanExtra("refresh_comment", false) == true) {
                    fragment.commentAdapter.data.clear()
                    fragment.detailViewModel.loadBookDetail()
                }
            }

            800 -> {
                fragment.detailViewModel.loadReward()
                fragment.commentAdapter.data.clear()
                fragment.detailViewModel.loadBookDetail()
            }

            1111 -> {
                fragment.detailViewModel.loadReward()
            }
        }
    }
}
