/*
 * Turns the toolbar notification icon's red dot on or off from the badge's unread flag, and does
 * nothing when there is no badge.
 */
package net.lorrefen.freenovel.app.featured

import androidx.core.view.MenuItemCompat
import models.UserNotification
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.widgets.BadgeActionProvider

internal class FeaturedFragmentEnsureSubscribeUserNotification1(private val fragment: FeaturedFragment) : (UserNotification) -> Unit {
    override fun invoke(p1: UserNotification) {
        p1!!
        p1.badge?.let {
            val notification =
                (MenuItemCompat.getActionProvider(fragment.binding.toolbar.menu.findItem(R.id.notification)) as BadgeActionProvider)
            notification.setRed(it.hasUnread)
        }
    }
}
