/*
 * Epoxy model for the item_support layout whose bind sets nothing, so the layout shows only its
 * own static content.
 */
package net.lorrefen.freenovel.app.exchange.epoxy_models

import app.binding.SupportItemBinding
import com.airbnb.epoxy.EpoxyModelClass
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.home.model_helpers.ViewBindingEpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.item_support)
abstract class ExchangeRulesItem : ViewBindingEpoxyModelWithHolder<SupportItemBinding>() {
    override fun SupportItemBinding.bind() {
    }
}
