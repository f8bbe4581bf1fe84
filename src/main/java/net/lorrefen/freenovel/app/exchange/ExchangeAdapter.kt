/*
 * Binds each string in the list into the benefit description text of one exchange_fragment_item
 * row.
 */
package net.lorrefen.freenovel.app.exchange

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import net.lorrefen.freenovel.R

class ExchangeAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.exchange_fragment_item) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_benefit_desc, item)
    }
}
