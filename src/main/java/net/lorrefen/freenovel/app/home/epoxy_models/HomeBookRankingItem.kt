/*
 * A book row showing cover, title, subclass, a popularity count and an optional rank badge; taps
 * report the book, its recommend block and sensor data. Callers set book, recommend and sensorData
 * (all lateinit and all read when a tap happens), plus rank and showRankBadge, and then call
 * bindBook. The layout is inflated lazily and added to this view on first access.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.BookItemBinding4 as BookRankingItemBinding
import com.bumptech.glide.Glide
import imageload.GlideTransitions
import model.Book
import app.model.StoreRecommend
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.home.ItemSensorData

class HomeBookRankingItem(context: Context) : FrameLayout(context, null, 0) {

    var listener: ((bookItem: Book, recommend: StoreRecommend, sensorData: ItemSensorData) -> Unit)? =
        null

    var visibleChangeListener: ((visible: Boolean, showSensorData: ItemSensorData) -> Unit)? =
        null

    var fullVisibleChangeListener: ((visible: Boolean, sensorData: ItemSensorData) -> Unit)? =
        null

    private val binding = lazy { BookRankingItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.home_ranking_item_book, this, false).also { addView(it) }) }

    lateinit var book: Book

    /**
     * Zero-based: the badge prints rank + 1, so a rank of 0 shows "1".
     */
    var rank = 0

    var showRankBadge = false

    lateinit var sensorData: ItemSensorData

    lateinit var recommend: StoreRecommend

    fun bindBook() {
        Glide.with(binding.value.bookCover)
            .load(book.cover?.vert)
            .placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.default_cover)
            .transition(GlideTransitions.defaultTransition())
            .into(binding.value.bookCover)
        binding.value.run {
            bookTitle.text = book.name
            subClass.text = book.subclassName
            // The count shows only for popular books. Otherwise it is GONE and takes no space,
            // unlike BookTopTagItem's INVISIBLE count.
            totalPv.visibility = if (book.isPopular) View.VISIBLE else View.GONE
            totalPv.text = book.totalPv
            bookRank.run {
                if (showRankBadge) {
                    visibility = View.VISIBLE
                    text = (rank + 1).toString()
                    // Ranks 0 to 2 each get their own background. Every other value, including
                    // negatives, shares the "other" background; for example, rank 5 shows "6" on
                    // it.
                    val resId = when (rank) {
                        0 -> R.drawable.ic_item_ranking_book_1_new
                        1 -> R.drawable.ic_item_ranking_book_2_new
                        2 -> R.drawable.ic_item_ranking_book_3_new
                        else -> R.drawable.ic_item_ranking_book_other
                    }
                    setBackgroundResource(resId)
                } else {
                    // Hiding the badge explicitly matters when bindBook runs again on the same
                    // view, which could otherwise keep a badge from an earlier bind.
                    visibility = View.GONE
                }
            }
        }
        setOnClickListener {
            listener?.invoke(book, recommend, sensorData)
        }
    }
}
