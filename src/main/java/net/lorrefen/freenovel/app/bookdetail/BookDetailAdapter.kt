/*
 * Lists a book-detail section as a multi-type RecyclerView list of title rows (type 4) and book
 * grid cells (type 5). A span lookup makes titles take three spans and grid cells one. convert
 * fills each row by its type. The adapter keeps the RecyclerView's view pool while it is attached.
 */
package net.lorrefen.freenovel.app.bookdetail

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import net.lorrefen.freenovel.R

class BookDetailAdapter :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(mutableListOf()) {

    init {
        addItemType(4, R.layout.item_book_detail_title)
        addItemType(5, R.layout.item_book_detail_grid)
        // Unknown types also take 3 spans.
        setSpanSizeLookup { _, position ->
            when (getItemViewType(position)) {
                4 -> 3
                5 -> 1
                else -> 3
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            5 -> {
                // A type-5 row must hold a BookDetailHeaderItem; this cast fails on any other
                // entity.
                val header = (item as BookDetailHeaderItem).data
                val name = header.name
                val bookTag = header.bookTag
                helper.setText(R.id.book_item_name, name)
                helper.setText(R.id.book_tag, bookTag)
                // The tag view is shown only when the tag text is non-empty.
                helper.setGone(R.id.book_tag, bookTag.isNotEmpty())
                header.cover?.let { cover ->
                    Glide.with(helper.itemView.context)
                        .load(cover.vert)
                        .apply(
                            RequestOptions()
                                .placeholder(R.drawable.place_holder_cover)
                                .error(R.drawable.default_cover)
                        )
                        .into(helper.getView<ImageView>(R.id.book_item_cover))
                }
            }

            4 -> {
                helper.setText(
                    R.id.item_book_detail_title,
                    (item as BookDetailTitleItem).title
                )
            }
        }
    }

    internal var recycledViewPool: RecyclerView.RecycledViewPool? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Only the first attached RecyclerView's pool is kept; detaching clears it.
        if (recycledViewPool == null)
            recycledViewPool = recyclerView.recycledViewPool
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recycledViewPool = null
    }

}
