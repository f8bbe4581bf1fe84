/*
 * Binds each recommended book to a row of the search recommendation list, putting its name and
 * category into text views and loading its cover with Glide.
 */
package net.lorrefen.freenovel.app.search

import android.widget.ImageView
import model.RecommendBookItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import net.lorrefen.freenovel.R
import image.ImageLoadUtil

class SearchRecommendAdapter : BaseQuickAdapter<RecommendBookItem, BaseViewHolder>(R.layout.item_search_recommend) {

    override fun convert(holder: BaseViewHolder, item: RecommendBookItem) {
        holder.setText(R.id.title, item.name)
            .setText(R.id.category, item.category)

        // mContext is the adapter's context from BaseQuickAdapter; a null cover passes an empty
        // string, the placeholder shows while loading, and default_cover replaces it when the load
        // fails.
        Glide.with(mContext)
            .load(item.cover?.url ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(ImageLoadUtil.defaultTransition())
            .into(holder.getView<ImageView>(R.id.cover))
    }
}
