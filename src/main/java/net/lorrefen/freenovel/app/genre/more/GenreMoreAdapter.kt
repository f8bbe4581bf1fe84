/*
 * A list adapter that fills each item_genre_book row from a GenreBookItem: trimmed intro, name,
 * category, and a Glide-loaded cover with placeholder and error drawables. Item ids come from the
 * book id.
 */
package net.lorrefen.freenovel.app.genre.more

import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import image.ImageLoadUtil
import model.GenreBookItem
import net.lorrefen.freenovel.R

class GenreMoreAdapter : BaseQuickAdapter<GenreBookItem, BaseViewHolder>(R.layout.item_genre_book) {
    override fun convert(helper: BaseViewHolder, item: GenreBookItem) {
        helper.apply {
            setText(R.id.genre_item_book_desc, item.intro.trim())
                .setText(R.id.genre_item_book_name, item.name)
                .setText(R.id.genre_item_book_category, item.category)
            val sdv = getView<AppCompatImageView>(R.id.genre_item_book_cover)
            // The request is scoped to the image view's own context.
            Glide.with(sdv.context)
                .load(item.cover?.url)
                .apply(RequestOptions().error(R.drawable.default_cover).placeholder(R.drawable.place_holder_cover))
                .transition(ImageLoadUtil.defaultTransition())
                .into(sdv)
        }
    }

    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        // If getItem finds no item at the position, the id is 0, so every such position shares
        // that id.
        return item?.id ?: 0
    }
}
