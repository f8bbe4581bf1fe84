/*
 * Handles a tap on a mission item. Users without a positive uid are sent to login. Items with the
 * 'hang_in_the_air' action open their link or the share sheet. Items with the 'receive' action
 * show a claiming dialog and push the item into the view model's action subject. Any other action
 * is ignored.
 */
package net.lorrefen.freenovel.app.rewards.mission

import account.UserManager
import android.content.Intent
import kotlin.text.startsWith
import model.MissionItem
import navigation.LinkNavigator
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.login.LoginActivity
import util.ErrorMessageUtil

internal class EnsureListenerItemLambda(private val fragment: MissionFragment) : (MissionItem) -> Unit {
    override fun invoke(it: MissionItem) {
        if (UserManager.uid > 0) {
            if (it.action == "hang_in_the_air") {
                try {
                    if (it.link.isNotEmpty()) {
                        // navigate is called for every non-empty link. The loading dialog, start
                        // time and pending item are recorded only when navigate returns true, the
                        // item is clickable and the link starts with http.
                        if (LinkNavigator().navigate(fragment.requireContext(), it.link, "lottery") && it.clickable && it.link.startsWith("http")) {
                            fragment.mDialog.message = fragment.getString(R.string.loading_message)
                            fragment.mDialog.show()
                            fragment.loadStartTime = System.currentTimeMillis()
                            fragment.pendingItem = it
                        }
                    } else {
                        // With an empty link, only type 7 items do anything: they open a
                        // plain-text share chooser.
                        if (it.type == 7) {
                            com.google.firebase.b_2.h()
                            val requestCode: Int = fragment.requestCode
                            val c = fragment.requireContext()
                            val str = fragment.getString(R.string.share)

                            var shareText: String = fragment.getString(R.string.share_app_message)
                            val strTitle: String  = fragment.getString(R.string.share_message)
                            // The share message is a format string, and its placeholder receives
                            // the share_message text.
                            shareText = String.format(shareText, strTitle)
                            val shareIntent = Intent()
                            shareIntent.action = Intent.ACTION_SEND
                            shareIntent.type = "text/plain"
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, str)
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
                            c.startActivity(Intent.createChooser(shareIntent, "Share"))
                            ErrorMessageUtil.reportEvent(68)
                        }
                    }
                    // This is set after either branch, even when navigation returned false. It is
                    // skipped if any call above throws, because the exception is swallowed.
                    fragment.shouldRefresh = true
                } catch (e: Exception) {
                }

            } else if (it.action == "receive") {
                fragment.mDialog.message = "Claiming reward"
                fragment.mDialog.show()
                fragment.viewModel.actionSubject.onNext(it)
            }
        } else {
            // Login is started for a result with request code 111, so the fragment's result
            // handling receives it under that code.
            fragment.startActivityForResult(Intent(fragment.requireContext(), LoginActivity::class.java), 111)
        }
    }
}
