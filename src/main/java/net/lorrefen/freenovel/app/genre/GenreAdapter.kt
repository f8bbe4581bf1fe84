package net.lorrefen.freenovel.app.genre

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import net.lorrefen.freenovel.R

/**
 * Starts with an empty mutable list; the item type is Nothing, so this adapter can only ever be
 * empty.
 */
class GenreAdapter : BaseQuickAdapter<Nothing, BaseViewHolder>(R.layout.item_genre, ArrayList()) {
    // The item type is Nothing, so no item can ever be bound here.
    override fun convert(helper: BaseViewHolder, item: Nothing) {
    }
}
