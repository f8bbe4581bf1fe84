/*
 * Holds one menu row's icon and title views plus the Bundle bound to it. A click on the whole row
 * goes to a ProfileClickListener built from this holder.
 */
package net.lorrefen.freenovel.app.web

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.profile.ProfileClickListener

class MenuItemViewHolder(
    rootView: View,
    val onClick: MenuDialogCallback,
) : RecyclerView.ViewHolder(rootView) {
    /**
     * Null until the adapter first binds this holder; after that it follows the row's current
     * position.
     */
    var item: Bundle? = null
    val icon: ImageView = rootView.findViewById(R.id.icon)
    val title: TextView = rootView.findViewById(R.id.title)

    init {
        rootView.setOnClickListener(ProfileClickListener(this@MenuItemViewHolder, 3))
    }
}
