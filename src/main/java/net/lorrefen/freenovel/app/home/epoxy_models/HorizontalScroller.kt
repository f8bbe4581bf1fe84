/*
 * A horizontal list of book cards inside a NestedScrollableHost, filled from recommend.books.
 * refreshContent re-attaches one shared touch listener, passes the books to the adapter through a
 * RecommendDiffCallback, and scrolls back to the first card. Taps are routed by a
 * HorizontalScrollerClickListener built with this view, not by the item views. The adapter only
 * registers the play button as a child click target.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemSpacing
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.decoration2.SpacingItemDecoration
import app.home.epoxy.HorizontalScrollerClickListener
import app.home.epoxy.RecommendDiffCallback
import imageload.GlideTransitions
import model.Book
import app.model.StoreRecommend
import net.lorrefen.freenovel.R
import elritix.io.component.widget.NestedScrollableHost

class HorizontalScroller(context: Context) : NestedScrollableHost(context, null) {

    var listener: ((bookId: String, recommend: StoreRecommend) -> Unit)? = null

    var audioListener: ((bookId: String, recommend: StoreRecommend) -> Unit)? = null

    private val itemTouchListener: RecyclerView.OnItemTouchListener by lazy {
        // Taps on the play button go to audioListener and all other taps to listener, both with
        // the id of the book at that position in recommend.books.
        HorizontalScrollerClickListener(this)
    }

    /**
     * Created and added when the view is built. init configures both this list and adapter, so
     * init must stay below both declarations, because initializers run in order.
     */
    private val recyclerView: RecyclerView = RecyclerView(context).also { view ->
        addView(view)
    }

    private val adapter = Adapter(context)

    init {
        recyclerView.run {
            adapter = this@HorizontalScroller.adapter
            // With no item animator, diff updates land without change animations.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(
                SpacingItemDecoration(
                    ItemSpacing(0).apply {
                        left = 16
                        right = 16
                        top = 12
                        horizontalGap = 12
                        verticalGap = 0
                    }
                )
            )
            clipToPadding = true
        }
    }

    lateinit var recommend: StoreRecommend

    fun detachTouchListener() {
        recyclerView.removeOnItemTouchListener(itemTouchListener)
    }

    /**
     * recommend must be set before this call.
     */
    fun refreshContent() {
        recyclerView.run {
            // Removing before adding keeps a single copy of the touch listener across repeated
            // refreshes of the same view.
            removeOnItemTouchListener(itemTouchListener)

            addOnItemTouchListener(itemTouchListener)
        }

        recommend.books.run {
            val diffCallback = RecommendDiffCallback(this)

            adapter.setNewDiffData(diffCallback, true)

            // Jumping back to the start on every refresh means a reused row does not keep the
            // scroll offset of its previous list.
            recyclerView.scrollToPosition(0)
        }
    }

    class Adapter(val context: Context) : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_channel_book) {
        /**
         * Called for each visible card. Every field is set on each call, so a reused card never
         * shows a previous book's data.
         */
        override fun convert(helper: BaseViewHolder, item: Book) {
            val cover = helper.getView<ImageView>(R.id.item_channel_book_cover)
            Glide.with(cover)
                .load(item.cover?.vert)
                .placeholder(R.drawable.place_holder_cover)
                .error(R.drawable.default_cover)
                .transition(GlideTransitions.defaultTransition())
                .into(cover)
            helper.setText(R.id.item_channel_book_title, item.name)
                .setGone(R.id.iv_play, item.isTts)
                .setGone(R.id.store_item_book_total_pv, item.isPopular)
                .setText(R.id.store_item_book_total_pv, item.totalPv)
                .setText(R.id.item_channel_book_class, item.subclassName)

            // Registered on every bind, since a reused holder may be showing a different book.
            helper.addOnClickListener(R.id.iv_play)
        }
    }
}
