/*
 * Fills each row of the empty-search recommendation list with a book's title, its vertical cover
 * loaded by Glide, and its tag label. Glide shows a placeholder while the cover loads and a
 * default image if loading fails.
 */
package net.lorrefen.freenovel.app.search

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import models.Book
import net.lorrefen.freenovel.R

class SearchEmptyRecommendAdapter :
    BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_empty_search_recommend) {
    override fun convert(helper: BaseViewHolder, item: Book) {
        with(item) {
            val tag: String = bookTag

            helper.setText(R.id.title, name)

            Glide.with(mContext).load(cover?.vert ?: "")
                .error(R.drawable.default_cover)
                .placeholder(R.drawable.place_holder_cover)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(helper.getView<ImageView>(R.id.cover))

            // The tag label is shown only for a non-empty tag and collapsed otherwise.
            helper.setText(R.id.book_tag, tag).setGone(R.id.book_tag, tag.length > 0)
        }
    }
}
