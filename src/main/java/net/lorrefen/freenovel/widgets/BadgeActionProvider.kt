/*
 * Supplies a square action-bar view that shows a message icon with a badge text view, and tapping
 * the view clears and hides the badge.
 */
package net.lorrefen.freenovel.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ActionProvider
import badge.BadgeInfo
import net.lorrefen.freenovel.R

class BadgeActionProvider(context: Context) : ActionProvider(context) {

    /**
     * badgeView stays null until onCreateActionView has run, hence the safe calls; the tapped view
     * v is not used.
     */
    private val clickListener = View.OnClickListener { v ->
        badgeView?.text = ""
        badgeView?.visibility = View.GONE
    }

    var badgeView: TextView? = null

    var badgeInfo: BadgeInfo? = null

    override fun onCreateActionView(): View {
        // Width and height both use the default action bar height, which makes the view square.
        val iconSize = context.resources.getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material)
        val layoutParams = ViewGroup.LayoutParams(
            iconSize,
            iconSize
        )

        // The layout is inflated without a parent, so its own size attributes are not applied and
        // the parameters are set by hand.
        val badgedView = LayoutInflater.from(context).inflate(R.layout.main_featuretop_notification, null, false).apply {
            this.layoutParams = layoutParams
        }

        val messageIcon = badgedView.findViewById<ImageView>(R.id.ic_message)

        badgeView = badgedView.findViewById(R.id.message_badge)

        badgedView.setOnClickListener(clickListener)

        return badgedView
    }
}
