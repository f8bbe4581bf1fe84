/*
 * Shows one book as a grid cell with its cover, name, an optional tag, a popularity count and a
 * play button, inside a frame that holds the inflated layout. Callers set book and then call
 * bind(), which fills the views and installs click handlers. The handlers read book, recommend and
 * sensorData when tapped, not when bound. So recommend and sensorData only need to be set before
 * the first tap, and a tap before then throws on the lateinit access.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.BookItemPvBinding
import com.bumptech.glide.Glide
import functions.Function2
import functions.Function4
import image.CoverTransitions
import model.Book
import app.model.StoreRecommend
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.home.ItemSensorData

class BookGridItem @JvmOverloads constructor(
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
     * Inflated on first access, which is normally the first bind(). The layout root is added to
     * fill this frame, so later binds reuse the same views instead of inflating again.
     */
    private val binding by lazy {
        BookItemPvBinding.inflate(LayoutInflater.from(context)).also {
            addView(
                it.root,
                LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
                )
            )
        }
    }

    fun bind() {
        // A null cover or vert becomes an empty string rather than null. The placeholder shows
        // while loading, and a failed load shows the default cover.
        Glide.with(binding.storeItemBookCover)
            .load(book.cover?.vert.orEmpty())
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(CoverTransitions.defaultTransition())
            .into(binding.storeItemBookCover)

        binding.storeItemBookName.text = book.name

        binding.bookTag.text = book.bookTag
        // Both branches set visibility, so binding a book without a tag after one with a tag hides
        // the old tag.
        binding.bookTag.visibility =
            if (book.bookTag.isNotEmpty()) View.VISIBLE else View.GONE

        binding.storeItemBookTotalPv.text = book.totalPv
        // Only the visibility depends on isPopular; the count text is written either way.
        binding.layoutTotalPv.visibility =
            if (book.isPopular) View.VISIBLE else View.GONE

        setOnClickListener {
            listener?.invoke(book, recommend, null, sensorData)
        }

        binding.ivPlay.visibility = if (book.isTts) View.VISIBLE else View.GONE
        binding.ivPlay.setOnClickListener {
            audioListener?.invoke(book, recommend, null, sensorData)
        }
    }

    companion object {
        const val ZERO = 0
    }
}
