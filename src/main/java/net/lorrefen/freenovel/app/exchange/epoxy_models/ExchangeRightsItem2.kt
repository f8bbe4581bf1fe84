/*
 * Epoxy model that puts one benefit description into the item_benefit layout; desc is lateinit, so
 * it must be set before bind.
 */
package net.lorrefen.freenovel.app.exchange.epoxy_models

import app.binding.BenefitItemBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.home.model_helpers.ViewBindingEpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.item_benefit)
abstract class ExchangeRightsItem2 : ViewBindingEpoxyModelWithHolder<BenefitItemBinding>() {

    @EpoxyAttribute
    lateinit var desc: String

    override fun BenefitItemBinding.bind() {
        benefitDesc.text = desc
    }
}
