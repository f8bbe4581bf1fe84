package net.lorrefen.freenovel.app.home.more

import android.widget.ImageView
import app.home.more.TagClickListener
import app.model.Book
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import net.lorrefen.freenovel.R

/** The books of a recommendation's "more" page (HomeMoreFragment): name, intro, category and cover. */
class HomeMoreAdapter : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_home_more_book) {

    /** The tag clicks' listener: its owner is the fragment that opens the tag's book list. */
    var tagClickListener: TagClickListener? = null

    override fun convert(helper: BaseViewHolder, item: Book) {
        helper.setText(R.id.home_item_book_name, item.name)
            .setText(R.id.home_item_book_desc, item.intro)
            .setText(R.id.home_item_book_category, item.className)
        val cover = helper.getView<ImageView>(R.id.home_item_book_cover)
        Glide.with(cover)
            .load(item.cover?.vert)
            .into(cover)
    }

    override fun getItemId(position: Int): Long {
        // The book id, as the item click opens the book by it; a missing item gives 0.
        return getItem(position)?.id?.toLong() ?: 0L
    }
}
