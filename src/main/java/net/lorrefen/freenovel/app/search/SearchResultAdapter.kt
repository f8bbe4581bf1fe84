/*
 * Fills the rows of the search result list from GenreBookItem entries, starting from an empty
 * mutable list. Each row gets a formatted word count, the trimmed intro, name, category and a
 * cover loaded with Glide, and each row's item id comes from the book id.
 */
package net.lorrefen.freenovel.app.search

import android.text.SpannableString
import androidx.appcompat.widget.AppCompatImageView
import model.GenreBookItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mbridge.msdk.advanced.signal.c_2
import format.formatCount
import net.lorrefen.freenovel.R
import image.ImageLoadUtil

class SearchResultAdapter :
    BaseQuickAdapter<GenreBookItem, BaseViewHolder>(R.layout.item_search_list, mutableListOf()) {

    /**
     * Uses the book's id as the item id; when getItem returns null the id is 0.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position)?.id ?: 0L
    }

    override fun convert(holder: BaseViewHolder, item: GenreBookItem) {
        // The count goes through formatCount and is then put into the detail_word_count format
        // string, so that resource needs a placeholder for it.
        val words = item.wordCount
        if (words < 1000) {
            holder.setText(
                R.id.search_item_book_words_count,
                SpannableString(String.format(mContext.getString(R.string.detail_word_count), words.formatCount()))
            )
        } else {
            holder.setText(
                R.id.search_item_book_words_count,
                SpannableString(String.format(mContext.getString(R.string.detail_word_count), words.formatCount()))
            )
        }

        // Whitespace around the intro is trimmed so it does not show as blank space in the
        // description.
        holder.setText(R.id.search_item_book_desc, item.intro.trim())
            .setText(R.id.search_item_book_name, item.name)
            .setText(R.id.search_item_book_category, item.category)

        // Inside run, this is the cover view, so Glide uses the view's own context and loads into
        // it, falling back to default_cover on error.
        holder.getView<AppCompatImageView>(R.id.search_item_book_cover).run {
            Glide.with(context)
                .load(item.cover?.url)
                .apply((c_2.c(R.drawable.place_holder_cover) as RequestOptions).error(R.drawable.default_cover))
                .transition(ImageLoadUtil.defaultTransition())
                .into(this)
        }
    }
}
