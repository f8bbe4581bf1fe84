/*
 * Binds each RankBook row with its name, author, rank number and score text, plus a medal drawable
 * chosen from the row's layout position and a cover image taken from the book's cover URL.
 */
package net.lorrefen.freenovel.app.ranking

import android.widget.ImageView
import b1.q_2
import com.bumptech.glide.request.f_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.play.core.assetpacks.c1_2
import model.RankBook
import net.lorrefen.freenovel.R

class RankingListAdapter : BaseQuickAdapter<RankBook, BaseViewHolder>(R.layout.item_rank_list) {

    override fun convert(helper: BaseViewHolder, item: RankBook) {
        val rank = helper.layoutPosition
        // Positions 1 and 2 get their own drawables; every other position, including 0 and
        // anything above 3, gets ic_rank_3.
        val icon = when (rank) {
            1 -> R.drawable.ic_rank_1
            2 -> R.drawable.ic_rank_2
            else -> R.drawable.ic_rank_3
        }
        helper.setText(R.id.tv_rank_list_item_book_name, item.name)
            .setText(R.id.tv_rank_list_item_author_name, item.authorName)
            .setGone(R.id.group_rank_list_item_rank_icon, !(rank > 3))
            .setImageResource(R.id.iv_rank_list_item_rank_icon, icon)
            .setText(R.id.tv_rank_list_item_rank_text, rank.toString())
            .setGone(R.id.tv_rank_list_item_score, item.score > 0f)
            .setText(R.id.tv_rank_list_item_score, item.score.toString())
        val cover = helper.getView<ImageView>(R.id.iv_rank_list_item_cover)
        c1_2.N0(cover.context)
            .t(item.cover?.url)
            .Y((q_2.c(R.drawable.loading) as f_2).j(R.drawable.placeholder_book))
            .X(d2.c_2.c())
            .P(cover)
    }

    override fun getItemId(position: Int): Long {
        // A missing item or a null id maps to 0, so such rows share one id.
        return getItem(position)?.id?.toLong() ?: 0L
    }
}
