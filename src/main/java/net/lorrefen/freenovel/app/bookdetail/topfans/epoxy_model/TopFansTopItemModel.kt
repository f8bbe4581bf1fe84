/*
 * Epoxy model for the podium header, which shows up to three top fans from topList. bind first
 * sets visibility from the list size alone. It then walks the list and fills avatar and name for
 * indices 0 to 2 in that order, so index 0 fills the first place.
 */
package net.lorrefen.freenovel.app.bookdetail.topfans.epoxy_model

import android.view.View
import binding.TopFansTopBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.bumptech.glide.Glide
import image.sizeOptions
import app.model.BookReward
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.home.model_helpers.ViewBindingEpoxyModelWithHolder

abstract class TopFansTopItemModel : ViewBindingEpoxyModelWithHolder<TopFansTopBinding>() {

    @EpoxyAttribute
    lateinit var topList: List<BookReward>

    final override fun TopFansTopBinding.bind() {
        // Local copies of the binding's avatar views, used as both Glide scope and target below.
        val avatar1 = avatar1
        val avatar2 = avatar2
        val avatar3 = avatar3
        // The empty view and text appear only when the list has no entries; the first-place views
        // are not toggled here.
        emptyView.visibility = if (topList.isEmpty()) View.VISIBLE else View.GONE
        emptyText.visibility = if (topList.isEmpty()) View.VISIBLE else View.GONE
        // These visibilities depend only on the list size. For example, a list of 1 makes both
        // second- and third-place views GONE, and a list of 3 makes both VISIBLE.
        secondPlaceBadge.visibility = if (topList.size >= 2) View.VISIBLE else View.GONE
        secondPlace.visibility = if (topList.size >= 2) View.VISIBLE else View.GONE
        thirdPlaceBadge.visibility = if (topList.size >= 3) View.VISIBLE else View.GONE
        thirdPlace.visibility = if (topList.size >= 3) View.VISIBLE else View.GONE
        // Indices past 2 match no branch and are skipped, so a list of 5 fills only three places.
        topList.forEachIndexed { i, item ->
            when (i) {
                0 -> {
                    // Each place loads with the same options, showing the default avatar when the
                    // load fails.
                    Glide.with(avatar1)
                        .load(item.avatarUrl)
                        .apply(sizeOptions(R.drawable.ic_mine_default_user_avatar).error(R.drawable.ic_mine_default_user_avatar))
                        .into(avatar1)
                    name1.text = item.name
                }
                1 -> {
                    Glide.with(avatar2)
                        .load(item.avatarUrl)
                        .apply(sizeOptions(R.drawable.ic_mine_default_user_avatar).error(R.drawable.ic_mine_default_user_avatar))
                        .into(avatar2)
                    name2.text = item.name
                }
                2 -> {
                    Glide.with(avatar3)
                        .load(item.avatarUrl)
                        .apply(sizeOptions(R.drawable.ic_mine_default_user_avatar).error(R.drawable.ic_mine_default_user_avatar))
                        .into(avatar3)
                    name3.text = item.name
                }
            }
        }
    }
}
