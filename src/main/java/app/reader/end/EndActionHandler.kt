/*
 * Handles callbacks for the book-end screen, and the constructor's action code decides how the
 * incoming value is read. Code 0 treats the value as a tapped option index: options 0 and 1 open
 * an action dialog, or the login screen for signed-out users, and option 2 shares the book as
 * text. Code 1 applies a Resource of EndPageData to the activity's status view and list
 * controller. Any other code reads a Score Resource and shows a rating dialog when the book has
 * not yet been scored.
 */
package app.reader.end

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.config.AppConfig
import work.AppConstants
import app.data.dao.DialogFactory
import app.state.ApiError
import app.state.LoadLoading
import app.state.LoadSuccess
import app.state.Resource
import functions.Function1
import app.model.Score
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.login.LoginActivity
import net.lorrefen.freenovel.app.reader.dialog.EndRateDialog
import net.lorrefen.freenovel.app.reader.end.EndActivity

class EndActionHandler(val activity: EndActivity, val action: Int) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (action) {
            0 -> {
                // This local shadows the constructor's action, so from here on it means the tapped
                // option and not the handler mode.
                val action = value as Int
                if (action != 0) {
                    if (action != 1) {
                        if (action == 2) {
                            val shareTip = activity.getString(R.string.share)
                            val mNameList =
                                activity.resources.getString(R.string.share_app_message_new)
                            // share_app_message_new is a format string that takes the book name,
                            // the share base address and the book id in that order, and a book not
                            // loaded yet makes the name print as null.
                            val shareUrl =
                                String.format(
                                    mNameList,
                                    activity.book?.name,
                                    "https://share.app.example/",
                                    activity.bookId.toString()
                                )
                            // An ACTION_SEND text intent wrapped in a chooser lets the user pick
                            // the target app, with the share label as the subject.
                            val shareIntent = Intent()
                            shareIntent.action = "android.intent.action.SEND"
                            shareIntent.type = "text/plain"
                            shareIntent.putExtra("android.intent.extra.SUBJECT", shareTip)
                            shareIntent.putExtra("android.intent.extra.TEXT", shareUrl)
                            activity.startActivity(Intent.createChooser(shareIntent, "Share"))
                            AppConstants.logAction(68)
                        }
                    } else {
                        // A positive user id counts as signed in, while zero or a negative id
                        // sends the user to LoginActivity instead of the dialog.
                        if (AppConfig.getUserId() > 0) {
                            // Option 1 builds the dialog with type 1 and always passes false for
                            // the end flag, unlike option 0.
                            val dialog = DialogFactory.createActionDialog(
                                activity.bookId,
                                1,
                                activity.screenUrl,
                                false
                            )
                            // The activity is set as the callback, so it receives the dialog's
                            // result.
                            dialog.callback = activity
                            dialog.show(activity.supportFragmentManager, null)
                        } else {
                            activity.startActivity(Intent(activity, LoginActivity::class.java))
                        }
                    }
                } else {
                    // Option 0 passes whether the book's status equals 2, and a null book gives
                    // false.
                    val isEnd = activity.book?.status == 2
                    if (AppConfig.getUserId() > 0) {
                        val dialog = DialogFactory.createActionDialog(
                            activity.bookId,
                            0,
                            activity.screenUrl,
                            isEnd
                        )
                        dialog.callback = activity
                        dialog.show(activity.supportFragmentManager, null)
                    } else {
                        activity.startActivity(Intent(activity, LoginActivity::class.java))
                    }
                }
            }

            1 -> {
                val resource = value as Resource<*>
                // States other than success, loading and ApiError fall through with no change to
                // the screen.
                val state = resource.state

                // A success that carries null data leaves the status view as it was.
                if (state == LoadSuccess) {
                    val data = resource.data as EndPageData?
                    if (data != null) {
                        // The book is set on the activity first, before content is shown and
                        // setBooks runs.
                        activity.book = data.book
                        activity.statusHelper.showContent()
                        activity.controller.setBooks(data)
                    }
                } else if (state == LoadLoading) {
                    activity.statusHelper.showLoading()
                } else if (state is ApiError) {
                    activity.statusHelper.showError()
                    val error = com.facebook.appevents.k.errorText(activity, state.code, state.desc)
                    com.bumptech.glide.c_2.showToast(activity, error)
                }
            }

            else -> {
                val resource = value as Resource<*>
                // Only a successful Score result has any effect, and loading or failed results are
                // ignored.
                if (resource.state == LoadSuccess) {
                    val score = resource.data as Score
                    // A score whose isScore is false brings up the rate dialog for the current
                    // book.
                    if (!score.isScore) {
                        popupRateDialog(activity, activity.bookId)
                    }
                }
            }
        }
    }

    /**
     * The book id goes into the fragment arguments under book_id, which Android keeps when it
     * recreates the dialog.
     */
    private fun popupRateDialog(context: FragmentActivity, bookId: Int) {
        val dialog = EndRateDialog()
        val bundle = Bundle()
        bundle.putInt("book_id", bookId)
        dialog.arguments = bundle
        dialog.show(context.supportFragmentManager, null)
    }
}
