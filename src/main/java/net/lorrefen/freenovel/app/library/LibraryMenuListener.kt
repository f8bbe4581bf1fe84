/*
 * Handles banner act clicks and toolbar menu items for the library fragment. An act click opens
 * the act's link through the navigator and opens the login screen when the navigator reports
 * failure. The history item adds a history fragment over the activity's content view with a
 * back-stack entry. The edit item toggles selection on the fragment's subjects, and every menu
 * click is reported to the analytics tracker.
 */
package net.lorrefen.freenovel.app.library

import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentTransaction
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.decoration2.OnItemClickListener2
import app.model.ActOperation
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.history.HistoryFragment
import net.lorrefen.freenovel.app.login.LoginActivity
import navigation.LinkNavigator

class LibraryMenuListener(val fragment: LibraryFragment) : OnItemClickListener2, Toolbar.OnMenuItemClickListener {

    override fun onActOperation(position: Int, obj: Any?) {
        // Falls back to the login screen when the link could not be opened
        if (!LinkNavigator().navigate(fragment.requireContext(), (obj as ActOperation).url, "library")) {
            val context = fragment.requireContext()
            fragment.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.bookshelf_manager_history -> {
                // Nothing is shown while the fragment has no activity.
                fragment.activity?.let {
                    it.supportFragmentManager.beginTransaction()
                        .add(android.R.id.content, HistoryFragment(), "HistoryFragment")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .addToBackStack("HistoryFragment")
                        .commit()
                }
                // Reports the click as not consumed even after opening history.
                false
            }

            R.id.bookshelf_manager_edit -> {
                fragment.subjects.toggleSelection()
                true
            }

            else -> false
        }.also {
            // Runs after the result is chosen, for every item including unmatched ones.
            SensorsDataAutoTrackHelper.trackMenuItem(item)
        }
    }
}
