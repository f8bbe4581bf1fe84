/*
 * Epoxy model for an empty state whose card layout needs no data.
 */
package net.lorrefen.freenovel.app.bookdetail.topfans.epoxy_model

import app.binding.CardViewBinding
import net.lorrefen.freenovel.app.home.model_helpers.ViewBindingEpoxyModelWithHolder

abstract class TopFansEmptyItemModel :
    ViewBindingEpoxyModelWithHolder<CardViewBinding>() {

    /**
     * Binding is empty, so the card shows just as inflated.
     */
    final override fun CardViewBinding.bind() {}
}
