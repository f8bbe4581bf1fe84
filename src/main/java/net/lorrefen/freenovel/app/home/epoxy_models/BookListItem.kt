/*
 * Shows one book as a list row with its cover, name, intro, category, score, tag, popularity
 * count, up to three topic chips and a play button. Callers set book and call bind(), which fills
 * the views and rebuilds the chips from the comma-separated tags, reusing chip views kept in
 * viewPool. Row and play taps pass book, recommend, null and sensorData to listener or
 * audioListener. Chip taps pass the book and that tag to tagListener. recommend and sensorData are
 * read only when tapped, so they must be set before the first tap.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import app.binding.StoreBookItemBinding
import com.bumptech.glide.Glide
import functions.Function2
import functions.Function4
import image.CoverTransitions
import model.Book
import app.model.StoreRecommend
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.home.ItemSensorData

class BookListItem @JvmOverloads constructor(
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

    // Tag views taken off the flow on each bind, reused for the next tags
    private val viewPool = ArrayDeque<View>()

    var tagListener: Function2<Book, String, Unit>? = null

    /**
     * Lazy, so the layout is inflated and added to this frame once, on first use in bind().
     */
    private val binding by lazy {
        StoreBookItemBinding.inflate(LayoutInflater.from(context)).also {
            addView(
                it.root,
                LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
                )
            )
        }
    }

    fun bind() {

        // The cover path falls back to an empty string when cover or vert is null. The error and
        // placeholder drawables cover failed and in-progress loads.
        Glide.with(binding.storeItemBookCover)
            .load(book.cover?.vert.orEmpty())
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(CoverTransitions.defaultTransition())
            .into(binding.storeItemBookCover)

        binding.storeItemBookName.text = book.name
        binding.storeItemBookDesc.text = book.intro

        binding.storeItemBookCategoryName.text = book.subclassName
        binding.bookTag.text = book.bookTag

        binding.bookScore.visibility = if (book.score > 0) View.VISIBLE else View.GONE
        // One decimal in the default locale, for example 8 becomes "8.0". This is written even
        // when hidden.
        binding.bookScore.text = String.format("%.1f", book.score)

        binding.bookTag.visibility =
            if (book.bookTag.isNotEmpty()) View.VISIBLE else View.GONE

        binding.totalPv.text = book.totalPv
        binding.totalPv.visibility =
            if (book.isPopular) View.VISIBLE else View.GONE

        if (book.tags.isNotBlank()) {
            binding.rankingItemBookFlow.visibility = View.VISIBLE
            // Splitting "x,,y, z,w" gives "x", "", "y", " z" and "w". The empty part is skipped
            // below, " z" keeps its space, and "w" is dropped because three chips are already
            // shown.
            val tags = book.tags.split(",")

            val flowParent = binding.rankingItemBookFlow

            // Moving the attached chips into the pool before removeAllViews lets them be reused
            // instead of inflated again. After one bind with three chips, a bind with one chip
            // leaves two in the pool.
            for (child in flowParent.children) {
                viewPool.add(child)
            }

            flowParent.removeAllViews()

            for (tag in tags) {
                // At most three tags are shown
                if (tag.isNotBlank() && flowParent.childCount <= 2) {
                    val pooledChip = viewPool.removeFirstOrNull()
                    // The cast assumes every pooled view is a TextView. The pool only takes
                    // children of the flow, which this loop fills with TextViews.
                    val chip = (pooledChip as TextView?)
                        ?: LayoutInflater.from(context).inflate(
                            R.layout.layout_list_tag, flowParent, false
                        ) as TextView
                    chip.text = tag
                    chip.setOnClickListener {
                        tagListener?.invoke(book, tag)
                    }
                    flowParent.addView(chip)
                }
            }

        } else {
            // The old chips are not removed here, only hidden. The next bind with tags pools them.
            binding.rankingItemBookFlow.visibility = View.GONE
        }

        setOnClickListener {
            listener?.invoke(book, recommend, null, sensorData)
        }
        // Visibility follows isTts, but the handler is installed whatever the visibility.
        binding.playIcon.visibility = if (book.isTts) View.VISIBLE else View.GONE
        binding.playIcon.setOnClickListener {
            audioListener?.invoke(book, recommend, null, sensorData)
        }
    }

    companion object {
        const val ZERO = 0
    }
}
