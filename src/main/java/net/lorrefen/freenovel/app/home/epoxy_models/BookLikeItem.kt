/*
 * Shows one book as a list row with its cover, name, intro, category, score, tag, popularity
 * count, up to three topic chips and a play button. bind() reads book and fills every view.
 * sensorData is read only inside the click handlers, so it must be set before a tap. Tag chips are
 * rebuilt on each bind from the comma-separated tags, reusing views held in viewPool. A tap on a
 * chip passes the book and that tag to tagListener, a tap on the row goes to listener, and a tap
 * on the play icon goes to audioListener.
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
import image.CoverTransitions
import model.Book
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.home.ItemSensorData

class BookLikeItem @JvmOverloads constructor(
    context: Context,
) :
    FrameLayout(context, null, 0) {

    var listener: Function2<Book, ItemSensorData, Unit>? = null

    var audioListener: Function2<Book, ItemSensorData, Unit>? = null

    lateinit var book: Book

    var fullVisibleChangeListener: Function2<*, *, *>? = null

    var visibleChangeListener: Function2<*, *, *>? = null

    lateinit var sensorData: ItemSensorData

    // Tag views taken off the flow on each bind, reused for the next tags
    private val viewPool = ArrayDeque<View>()

    var tagListener: Function2<Book, String, Unit>? = null

    /**
     * Inflated on first access, and the root is added to this frame once. Later binds reuse these
     * views.
     */
    private val binding by lazy {
        StoreBookItemBinding.inflate(LayoutInflater.from(context)).also {
            addView(it.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    fun bind() {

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
        // Uses one decimal place in the default locale, so 4.56 shows as "4.6". The text is set
        // even when the score is hidden because it is zero or below.
        binding.bookScore.text = String.format("%.1f", book.score)

        // isNotEmpty, not isNotBlank, so a tag made only of spaces is still shown.
        binding.bookTag.visibility =
            if (book.bookTag.isNotEmpty()) View.VISIBLE else View.GONE

        binding.totalPv.text = book.totalPv
        binding.totalPv.visibility =
            if (book.isPopular) View.VISIBLE else View.GONE

        if (book.tags.isNotBlank()) {
            binding.rankingItemBookFlow.visibility = View.VISIBLE
            // Parts are not trimmed, so "a, b" gives the chips "a" and " b" with the leading space
            // kept.
            val tags = book.tags.split(",")

            val flowParent = binding.rankingItemBookFlow

            // Chips from the last bind move to the pool before the flow is cleared. A bind showing
            // one chip after one that showed three therefore leaves two pooled for later.
            for (child in flowParent.children) {
                viewPool.add(child)
            }

            flowParent.removeAllViews()

            for (tag in tags) {
                // At most three tags are shown
                if (tag.isNotBlank() && flowParent.childCount <= 2) {
                    // Pooled chips are taken in the order they were added. A new chip is inflated
                    // only when the pool is empty, using the flow for layout params without
                    // attaching, because addView attaches it below.
                    val pooledChip = viewPool.removeFirstOrNull()
                    val chip = (pooledChip as TextView?)
                        ?: LayoutInflater.from(context).inflate(
                            R.layout.layout_list_tag, flowParent, false
                        ) as TextView
                    chip.text = tag
                    chip.setOnClickListener {
                        // tag is captured per loop pass, while book is read at tap time.
                        tagListener?.invoke(book, tag)
                    }
                    flowParent.addView(chip)
                }
            }

        } else {
            // Chips from the previous bind stay attached but hidden. The next bind that has tags
            // moves them into the pool.
            binding.rankingItemBookFlow.visibility = View.GONE
        }

        setOnClickListener {
            listener?.invoke(book, sensorData)
        }
        binding.playIcon.visibility = if (book.isTts) View.VISIBLE else View.GONE
        binding.playIcon.setOnClickListener {
            audioListener?.invoke(book, sensorData)
        }
    }

    companion object {
        const val ZERO = 0
    }
}
