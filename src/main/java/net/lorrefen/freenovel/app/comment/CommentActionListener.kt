/*
 * Turns a click into one action chosen by type, run on the target the listener was built with: a
 * login-gated comment action (0), the report options of either comment dialog (1, 2), a page
 * change on the featured, ranking, search-result or gifts-reminder pager (3, 4, 6, others), or a
 * search-history keyword event (5). Each instance keeps one type, index and target. The target is
 * cast only when the click arrives, so a mismatch fails then. Every branch ends by reporting the
 * click to the analytics auto-tracker.
 */
package net.lorrefen.freenovel.app.comment

import config.AppConfig
import android.content.Intent
import android.view.View
import androidx.compose.runtime.snapshots.p_2
import app.repository.UiTaskAction
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.MainBinding
import app.binding.RankingBinding
import org.greenrobot.eventbus.EventBus
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.app.comment.dialog.CommentDialogFragment
import net.lorrefen.freenovel.app.comment.dialog.CommentDialogFragment2
import net.lorrefen.freenovel.app.comment.dialog.CommentReportDialog as CommentOptionDialog
import net.lorrefen.freenovel.app.featured.FeaturedFragment
import net.lorrefen.freenovel.app.login.LoginActivity
import net.lorrefen.freenovel.app.ranking.RankingFragment
import net.lorrefen.freenovel.app.search.SearchActivity
import net.lorrefen.freenovel.app.search.SearchResultFragment
import net.lorrefen.freenovel.app.gift.GiftsReminderFragmentDialog

/**
 * index means something different for each type: a comment position, a pager page or a list item.
 * target must be the class its type expects.
 */
class CommentActionListener(val index: Int, val type: Int, val target: Any) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            // The highlight popup is dismissed right after the login check starts, whether or not
            // the user is signed in.
            0 -> {
                val fragment = target as BookCommentListFragment
                // Request code 666 comes back in the login result. The UiTaskAction carries index
                // so the pending action can be replayed after login.
                BaseFragment.checkLogin(fragment, 666) { UiTaskAction(index, 3, fragment).invoke() }
                (fragment.highlighter?.b as group.deny.highlight.c_2?)?.dismiss()
            }
            1 -> {
                val fragment = target as CommentDialogFragment
                // A positive user id counts as signed in and opens the options dialog in the
                // fragment's child manager. Otherwise the login screen opens for a result with
                // code 2020, and no dialog is shown.
                if (AppConfig.userId() > 0) {
                    val dialog = CommentOptionDialog()
                    dialog.submitCallback = p_2(index, 6, fragment)
                    dialog.show(fragment.childFragmentManager, null)
                } else {
                    val context = fragment.requireContext()
                    fragment.startActivityForResult(Intent(context, LoginActivity::class.java), 2020)
                }
                (fragment.highlight?.b as group.deny.highlight.c_2?)?.dismiss()
            }
            // Same flow as type 1, for the second comment dialog; the callback gets 7 instead of 6
            // beside index.
            2 -> {
                val fragment = target as CommentDialogFragment2
                if (AppConfig.userId() > 0) {
                    val dialog = CommentOptionDialog()
                    dialog.submitCallback = p_2(index, 7, fragment)
                    dialog.show(fragment.childFragmentManager, null)
                } else {
                    val context = fragment.requireContext()
                    fragment.startActivityForResult(Intent(context, LoginActivity::class.java), 2020)
                }
                (fragment.highlight?.b as group.deny.highlight.c_2?)?.dismiss()
            }
            // Smooth scrolling is used only for a neighbouring page. From page 2, index 3 slides
            // (|2 - 3| = 1), while index 0 jumps there directly (|2 - 0| = 2).
            3 -> {
                val fragment = target as FeaturedFragment
                val currentItem = fragment.binding.mainTypePager.getCurrentItem()
                fragment.binding.mainTypePager.setCurrentItem(
                    index,
                    Math.abs(currentItem - index) == 1
                )
            }
            // Same adjacent-only animation as type 3, on the ranking pager.
            4 -> {
                val fragment = target as RankingFragment
                val currentItem = fragment.binding.rankingPager.getCurrentItem()
                fragment.binding.rankingPager.setCurrentItem(
                    index,
                    Math.abs(currentItem - index) == 1
                )

            }
            // Here target is the keyword list. Index picks the keyword posted on the default
            // EventBus, and an index outside the list throws.
            5 -> {
                EventBus.getDefault().post(
                    SearchActivity.HistoryEvent.EVENT.setKeyword((target as List<*>)[index] as CharSequence)
                )
            }
            // Same adjacent-only animation, on the search result pager.
            6 -> {
                val fragment = target as SearchResultFragment
                val currentItem = fragment._binding!!.searchResultPager.getCurrentItem()
                fragment._binding!!.searchResultPager.setCurrentItem(
                    index,
                    Math.abs(currentItem - index) == 1
                )
            }
            else -> (target as GiftsReminderFragmentDialog)
                .binding
                .mainTypePager
                .setCurrentItem(index)
        }
        // Runs after every branch, including the ones that open login.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
