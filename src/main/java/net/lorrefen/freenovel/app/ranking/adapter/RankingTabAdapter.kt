/*
 * Binds ranking category tabs in a list, where each row shows the category title and, when it has
 * an active icon URL, an icon loaded with Glide. A single selectedPosition decides which row is
 * drawn bold and selected, and getSelectedItem reads that same index from the adapter data.
 */
package net.lorrefen.freenovel.app.ranking.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elritix.domain.model.RankingSelect
import net.lorrefen.freenovel.R

class RankingTabAdapter : BaseQuickAdapter<RankingSelect, BaseViewHolder>(R.layout.ranking_item_left_tab, mutableListOf()) {

    /**
     * Index into data of the highlighted tab, starting at the first tab. Rows only show a change
     * to it once they are rebound.
     */
    var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: RankingSelect) {
        helper.setText(R.id.ranking_item_tab_tv, item.rankTitle)
        val ranking_item_tab_tv = helper.getView<TextView>(R.id.ranking_item_tab_tv)
        val ranking_item_tab_iv = helper.getView<ImageView>(R.id.ranking_item_tab_iv)
        val root = helper.getView<View>(R.id.root)
        // Only the row whose current binding position equals selectedPosition gets the selected
        // state on text and root plus a bold face. Every other row is reset explicitly because
        // holders are recycled.
        if (selectedPosition == helper.bindingAdapterPosition) {
            ranking_item_tab_tv.isSelected = true
            root.isSelected = true
            ranking_item_tab_tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            ranking_item_tab_tv.isSelected = false
            root.isSelected = false
            ranking_item_tab_tv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        // The icon view is shown only when iconUrlActive is non-blank, while the image loaded is
        // iconUrl. A fixed color fills the view while loading or on error.
        if (!item.iconUrlActive.isBlank()) {
            ranking_item_tab_iv.visibility = View.VISIBLE
            Glide.with(mContext)
                .load(item.iconUrl)
                .error(R.color.color_E8E6E6)
                .placeholder(R.color.color_E8E6E6)
                .into(helper.getView<ImageView>(R.id.ranking_item_tab_iv))
        }else{
            ranking_item_tab_iv.visibility = View.GONE
        }
    }

    /**
     * Throws if selectedPosition is outside data, for example while the list is still empty.
     */
    fun getSelectedItem(): RankingSelect {
        return data[selectedPosition]
    }
}
