package net.lorrefen.freenovel.app.reader.dialog.proofread

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import net.lorrefen.freenovel.R

/**
 * Every row inflates item_comment_layout, and items are typed Any, so the list accepts objects of
 * any class.
 */
class ProofreadsListAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_comment_layout) {

    // No item type can be bound by this adapter; any item fails the cast.
    override fun convert(helper: BaseViewHolder, proofreadInfo: Any) {
        throw ClassCastException()
    }

}
