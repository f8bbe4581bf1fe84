/*
 * Fills recommendation rows with a book's title, intro, category and vertical cover for
 * BaseQuickAdapter, and gives each row a stable id taken from the book's id.
 */
package net.lorrefen.freenovel.app.library

import android.widget.ImageView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import models.Book
import net.lorrefen.freenovel.R

class LibraryRecommendAdapter : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_library_recommend) {

    override fun convert(helper: BaseViewHolder, item: Book) {
        val book = item

        helper.setText(R.id.book_item_title, book.name)
            .setText(R.id.book_item_desc, book.intro)
            .setText(R.id.book_item_category, book.subclassName)

        // The placeholder shows while the cover loads and the default cover shows if loading
        // fails, with a cross-fade once the image is ready.
        Glide.with(mContext)
            .load(book.cover?.vert ?: "")
            .apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(helper.getView<ImageView>(R.id.book_item_cover))
    }

    /**
     * Returns the book id widened to Long, or 0 when getItem yields null for the position.
     */
    override fun getItemId(position: Int): Long {
        getItem(position)?.let {
            return it.id.toLong()
        }
        return 0
    }
}
