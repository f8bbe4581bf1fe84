/*
 * Binds Book items into the home book row: name, trimmed intro, subclass text, and the vertical
 * cover loaded through Glide.
 */
package net.lorrefen.freenovel.app.home.discount

import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import images.ImageTransitions
import model.Book
import net.lorrefen.freenovel.R

class DiscountAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_home_more_book) {

    override fun convert(helper: BaseViewHolder, item: Any) {
        // Every item must be a Book; anything else fails this cast with ClassCastException.
        item as Book
        helper.setText(R.id.home_item_book_desc,
            item.intro.trim()).setText(R.id.home_item_book_name,
            item.name).setText(R.id.home_item_book_category,
            item.subclassName)

        val imageView = helper.getView<AppCompatImageView>(R.id.home_item_book_cover)
        // The placeholder shows while loading, and default_cover replaces it if the load fails.
        Glide.with(imageView.context).load(item.cover?.vert).placeholder(R.drawable.place_holder_cover)
                .error(R.drawable.default_cover)
                .transition(ImageTransitions.defaultTransition())
                .into(imageView)
    }

    override fun getItemId(position: Int): Long {
        // Row ids come from the book id; a null item or a null id gives 0, so all such rows share
        // one id.
        return (getItem(position) as Book?)?.id?.toLong()?:0
    }
}
