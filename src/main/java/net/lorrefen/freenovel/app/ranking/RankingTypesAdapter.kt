package net.lorrefen.freenovel.app.ranking

import net.lorrefen.freenovel.R

class RankingTypesAdapter : com.chad.library.adapter.base.BaseQuickAdapter<Any, com.chad.library.adapter.base.BaseViewHolder>(R.layout.fragment_ranking_type_item) {

    /**
     * Binding any item throws, so this adapter must be given no data.
     */
    public override fun convert(helper: com.chad.library.adapter.base.BaseViewHolder, item: Any) {
        // No item type of this adapter is ever created
        throw ClassCastException()
    }
}
