/*
 * Lists PremiumDetail rows in a multi-type adapter that starts empty. Each row's type comes from
 * its id, and one of two registered PremiumItemProvider instances draws it.
 */
package net.lorrefen.freenovel.app.exchange.coins.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import app.model.PremiumDetail
import app.premium.PremiumItemProvider

class PremiumListAdapter : MultipleItemRvAdapter<PremiumDetail, BaseViewHolder>(emptyList()) {

    init {
        finishInitialize()
    }

    /**
     * An id of 0 gives type 1, and any other id, such as 7 or -3, gives type 2.
     */
    override fun getViewType(t: PremiumDetail): Int {
        return if (t.id == 0) {
            1
        } else {
            2
        }
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(PremiumItemProvider(0))
        mProviderDelegate.registerProvider(PremiumItemProvider(1))
    }
}
