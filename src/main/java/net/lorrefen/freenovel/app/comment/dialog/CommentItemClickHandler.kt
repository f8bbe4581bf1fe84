/*
 * Every click first casts target to CommentDialogFragment, then reads the view model and network
 * state at click time; nothing is kept between clicks. Sort changes go through the view model's
 * page, sortOrder and refreshComments, and like toggles go through its refreshSubject.
 */
package net.lorrefen.freenovel.app.comment.dialog

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.model.Comment
import config.AppConfig
import data.CommentDetailReplyTitle as CommentSortOption
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.home.ItemSensorData
import net.lorrefen.freenovel.app.home.model_helpers.EpoxyOnItemClickListener
import net.lorrefen.freenovel.app.login.LoginActivity

// Item clicks of the comment dialog's list: type 45 changes the sort order, type 2 runs a comment
// action once online and signed in.
public open class CommentItemClickHandler(

    public val target: Any?,

    ) : EpoxyOnItemClickListener {

    public override fun onClick(type: Int, data: Any?, tag: String?, extra: ItemSensorData?) {
                val fragment = (target as CommentDialogFragment)
                // Every type but 2 does nothing unless it is 45 carrying a sort option.
                if (type != 2) {
                    // The page goes back to 0 before the new order is set and a refresh is forced,
                    // so the refreshed list starts from its first page under the new order.
                    if (type == 45 && data != null && data is CommentSortOption) {
                        val viewModel = fragment.getViewModel()
                        val sortType = data.type
                        viewModel.page = 0
                        viewModel.sortOrder = sortType
                        viewModel.refreshComments(true)
                    }
                } else if (data != null && data is Pair<*, *>) {
                    // The pair is (position, comment); any other element types throw on these
                    // casts.
                    val intValue = data.first as Int
                    val comment = data.second as Comment
                    val context = fragment.requireContext()
                    val activeNetworkInfo: NetworkInfo? =
                        (context.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                    // Connectivity is read from the active network at click time.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                        // The like toggle, as PendingCommentAction does for the other dialog: the
                        // row is marked pending and goes to the view model's vote stream.
                        val action: () -> Any? = { comment.pending = true; fragment.getViewModel().refreshSubject.onNext(Pair(intValue, comment)) }
                        // A positive user id runs the toggle now. Otherwise the login screen opens
                        // for a result with code 2020, and this click's toggle is not run.
                        if (AppConfig.getUserId() > 0) {
                            action.invoke()
                        } else {
                            val entryType = LoginActivity.STATE_INIT
                            val loginContext = fragment.requireContext()
                            fragment.startActivityForResult(Intent(loginContext, LoginActivity::class.java), 2020)
                        }
                    } else {
                        com.bumptech.glide.c_2.showToast(fragment.requireContext(), fragment.getString(R.string.no_network))
                    }
                }
                return
    }
}
