/*
 * Runs one of five click behaviours, chosen by an integer action code, and casts the three untyped
 * constructor values to whatever that branch expects. Code 0 forwards to a tag item's own click
 * handler. Code 1 opens a tag book list through an adapter's listener. Code 2 leaves the host
 * activity for exit-type targets, and code 3 runs a popup's link action. Any other code opens an
 * issue-report dialog over a reader screen. Every cast is unchecked, so each code must come with
 * the matching argument types or the click throws ClassCastException.
 */
package app.home.epoxy

import actiondialog.ActionDialogView
import actiondialog.ExitSources
import android.view.View
import androidx.core.os.bundleOf
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.model.TopTag
import app.model.UserActionPopDetail
import app.home.more.HomeMoreFragment
import net.lorrefen.freenovel.app.tag.TagBookListActivity
import net.lorrefen.freenovel.ActionDialogDelegateFragment
import net.lorrefen.freenovel.app.home.epoxy_models.TopTagsNewItem
import net.lorrefen.freenovel.app.home.more.HomeMoreAdapter
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderFragmentNew
import overlay.LayerController
import navigation.LinkNavigator
import app.reader.ReportIssueDialog

class ActionClickListener(val target: Any?, val action: Int, val payload: Any?, val extra: Any?) : View.OnClickListener {

    override fun onClick(v: View) {
        val action = action
        val extra = extra
        val payload = payload
        val target = target
        when (action) {
            0 -> TopTagsNewItem.onTagClick(
                target as View,
                payload as TopTagsNewItem,
                extra as TopTag,
                v
            )
            1 -> {
                (target as HomeMoreAdapter).tagClickListener?.let {
                    // Nothing opens when the adapter has no tag listener, but the tracking call
                    // below still runs. The listener's owner must be a HomeMoreFragment attached
                    // to a context, because requireContext throws otherwise.
                    TagBookListActivity.openTagBookList((it.owner as HomeMoreFragment).requireContext(), payload as String, extra as String)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {
                val type = payload as String
                val fragment = extra as ActionDialogDelegateFragment
                // Only the three exit targets do anything; any other target string does nothing
                // beyond the tracking call.
                when (target as String) {
                    // 退出
                    "exit",
                    "exit_from_vip",
                    "exit_from_free" -> {
                        // Sources listed in ExitSources go through the activity's back handling,
                        // so any back logic registered there still runs; every other source
                        // finishes the activity directly.
                        if (type in ExitSources.sources) {
                            fragment.requireActivity().onBackPressed()
                        } else {
                            fragment.requireActivity().finish()
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            3 -> {
                val targetFragment = target as ActionDialogDelegateFragment
                val detail = payload as UserActionPopDetail
                val dialogView = extra as ActionDialogView
                // When the link navigator reports the action unavailable the dialog stays open and
                // the login screen opens instead; only a handled action dismisses it.
                val available = LinkNavigator().navigate(targetFragment.requireContext(), detail.action, "popup")
                if (!available) {
                    com.facebook.appevents.h_2.openLogin(targetFragment.requireContext())
                } else {
                    dialogView.dismiss()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                // This is the fallback for every code other than 0 to 3, so any unexpected code
                // lands here and needs a reader fragment and a layer controller.
                val target = target as ReaderFragmentNew
                val information = payload as String
                val layer: LayerController = extra as per.goweii.anylayer.c_2
                // The dialog gets the text both as the "text" argument and through its submit
                // callback, which is built from the reader fragment and the same text. It is shown
                // on the reader's parent fragment manager before the layer closes.
                with(ReportIssueDialog()) {
                    arguments = bundleOf("text" to information)
                    onSubmit = androidx.compose.runtime.r_2(8, target, information)
                    show(target.parentFragmentManager, "IssueReportDialog")
                }
                layer.dismiss(true)
            }
        }
    }
}
