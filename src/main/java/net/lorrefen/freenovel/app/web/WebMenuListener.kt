/*
 * Handles toolbar menu items and swipe-to-refresh for the web page. Both refresh paths reset the
 * progress bar to 0, make it visible and reload the WebView. The "more" item opens MenuDialog
 * wired back to this fragment. Every item, including unrecognized ones, is tracked and reported as
 * consumed.
 */
package net.lorrefen.freenovel.app.web

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.data.dao.WebMenuResultCallback
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.feedback.submit.ActionDispatcher

class WebMenuListener(
    private val fragment: ExternalWebFragment,
) : Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val t = ExternalWebFragment.REQUEST_NONE
        when {
            item.itemId == R.id.web_action_refresh -> {
                fragment.binding.webProgress.setProgress(0)
                fragment.binding.webProgress.visibility = View.VISIBLE
                fragment.binding.webView.reload()
            }

            item.itemId == R.id.web_action_more -> {
                val menu = MenuDialog()
                // Chosen menu items come back through WebMenuResultCallback, and feedback goes through
                // ActionDispatcher. Using the child manager ties the dialog to this fragment.
                menu.resultCallback = WebMenuResultCallback(fragment, menu)
                menu.feedbackLauncher = ActionDispatcher(fragment, 9)
                // A null tag means the dialog cannot be looked up by tag later.
                menu.show(fragment.childFragmentManager, null)
            }
        }
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        return true
    }

    override fun onRefresh() {
        val t = ExternalWebFragment.REQUEST_NONE
        fragment.binding.webProgress.setProgress(0)
        fragment.binding.webProgress.visibility = View.VISIBLE
        fragment.binding.webView.reload()
        // The swipe spinner is cleared at once, so only the progress bar shows that loading is
        // still going on.
        fragment.binding.webRefreshLayout.setRefreshing(false)
    }
}
