/*
 * An Epoxy model that writes its title attribute into the titleName view of the bound layout on
 * each bind.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import app.binding.StoreItemTitleBinding2
import com.airbnb.epoxy.EpoxyAttribute
import net.lorrefen.freenovel.app.home.model_helpers.ViewBindingEpoxyModelWithHolder

abstract class TitleLikeItem : ViewBindingEpoxyModelWithHolder<StoreItemTitleBinding2>() {
    @EpoxyAttribute
    lateinit var title: String

    override fun StoreItemTitleBinding2.bind() {
        titleName.text = title
    }
}
