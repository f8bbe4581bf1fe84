/*
 * Epoxy model for a group heading that writes only the group's title into the bound view; realPos
 * is held as an attribute and not read here, though as an EpoxyAttribute it still counts in model
 * equality for diffing.
 */
package net.lorrefen.freenovel.app.genre.epoxy_models

import android.annotation.SuppressLint
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import net.lorrefen.freenovel.app.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.binding.ItemTitleBinding
import app.model.NewGenreGroup

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass
abstract class GenreTitleItem : ViewBindingEpoxyModelWithHolder<ItemTitleBinding>() {

    @EpoxyAttribute
    lateinit var group: NewGenreGroup

    @EpoxyAttribute
    @JvmField
    var realPos: Int = 0

    final override fun ItemTitleBinding.bind() {
        title.text = group.title
    }
}
