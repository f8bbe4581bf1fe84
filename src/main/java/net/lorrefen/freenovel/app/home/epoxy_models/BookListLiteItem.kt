/*
 * Shows one book as a compact row with its cover, name, either a score or a category, an optional
 * tag and a play button. bind() needs book set and fills the views. The row and play handlers read
 * recommend and sensorData only when tapped, so those must be set before the first tap. A score
 * above zero is shown formatted to one decimal. Otherwise the category name takes its place.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.StoreBookItemBinding2
import com.bumptech.glide.Glide
import functions.Function2
import functions.Function4
import image.CoverTransitions
import model.Book
import app.model.StoreRecommend
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.home.ItemSensorData

class BookListLiteItem @JvmOverloads constructor(
    context: Context,
) :
    FrameLayout(context, null, 0) {

    var listener: Function4<Book, StoreRecommend, Any?, ItemSensorData, Unit>? = null

    var audioListener: Function4<Book, StoreRecommend, Any?, ItemSensorData, Unit>? = null

    lateinit var recommend: StoreRecommend

    lateinit var book: Book

    var fullVisibleChangeListener: Function2<*, *, *>? = null

    var visibleChangeListener: Function2<*, *, *>? = null

    lateinit var sensorData: ItemSensorData

    /**
     * Inflated and added to this frame on first access, then reused on every bind.
     */
    private val binding by lazy {
        StoreBookItemBinding2.inflate(LayoutInflater.from(context)).also {
            addView(
                it.root,
                LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
                )
            )
        }
    }

    fun bind() {
        // A null cover or vert is passed as an empty string. A failed load shows the default
        // cover.
        Glide.with(binding.storeItemBookCover)
            .load(book.cover?.vert.orEmpty())
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(CoverTransitions.defaultTransition())
            .into(binding.storeItemBookCover)

        binding.storeItemBookName.text = book.name

        // The category is shown in place of the score when the book has none
        binding.storeItemBookCategory.visibility = if (book.score <= 0) View.VISIBLE else View.GONE
        binding.storeItemBookScore.visibility = if (book.score > 0) View.VISIBLE else View.GONE
        // Only the visible view gets new text. The hidden one keeps whatever a previous bind
        // wrote. A score of 7.26 shows "7.3", and a score of 0 shows subclassName.
        if (book.score > 0) {
            binding.storeItemBookScore.text = String.format("%.1f", book.score)
        } else {
            binding.storeItemBookCategory.text = book.subclassName
        }

        binding.bookTag.text = book.bookTag
        binding.bookTag.visibility =
            if (book.bookTag.isNotEmpty()) View.VISIBLE else View.GONE

        // Reads book, recommend and sensorData at tap time, so a rebind changes what the existing
        // handler sends.
        setOnClickListener {
            listener?.invoke(book, recommend, null, sensorData)
        }

        binding.ivPlay.visibility = if (book.isTts) View.VISIBLE else View.GONE
        // The play icon handles its own taps, so tapping it calls audioListener rather than the
        // row listener.
        binding.ivPlay.setOnClickListener {
            audioListener?.invoke(book, recommend, null, sensorData)
        }
    }

    companion object {
        const val ZERO = 0
    }
}
