/*
 * Epoxy model for one fan row in the ranking. It shows the avatar, name and ranking from the
 * bookReward attribute.
 */
package net.lorrefen.freenovel.app.bookdetail.topfans.epoxy_model

import app.binding.FanRankItemBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.bumptech.glide.Glide
import image.sizeOptions
import app.model.BookReward
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.home.model_helpers.ViewBindingEpoxyModelWithHolder

abstract class TopFansItemModel :
    ViewBindingEpoxyModelWithHolder<FanRankItemBinding>() {

    @EpoxyAttribute
    lateinit var bookReward: BookReward

    final override fun FanRankItemBinding.bind() {
        // Glide is scoped to the avatar view, and a failed load shows the default avatar drawable.
        Glide.with(fanUserHead)
            .load(bookReward.avatarUrl)
            .apply(sizeOptions(R.drawable.ic_mine_default_user_avatar).error(R.drawable.ic_mine_default_user_avatar))
            .into(fanUserHead)
        fanUserName.text = bookReward.name
        // Pads the ranking to two digits, so 4 becomes "04" and 12 stays "12".
        fanUserRankNum.text = String.format("%02d", bookReward.ranking)

    }
}
