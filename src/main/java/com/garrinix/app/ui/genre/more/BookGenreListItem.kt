/*
 * Shows one book in a genre list. bindBook copies the lateinit book's fields into a lazily
 * inflated layout, loads its cover with Glide and rebuilds up to five tag views, reusing views
 * detached at the previous bind. book must be assigned before bindBook or handleAction, since both
 * read it.
 */
package com.garrinix.app.ui.genre.more

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import app.binding.StoreBookItemBinding
import com.bumptech.glide.Glide
import imageloading.ImageTransitions
import listeners.BookItemClickListener
import app.model.SearchBook
import net.lorrefen.freenovel.R
import searchmodels.IndexedClickListener

class BookGenreListItem(context: Context) : FrameLayout(context, null, 0) {

    lateinit var book: SearchBook
    var listener: ((SearchBook) -> Unit)? = null
    var flItemClick: ((Boolean, SearchBook?) -> Unit)? = null
    var visibleChangeListener: ((Boolean, SearchBook) -> Unit)? = null
    var audioListener: ((SearchBook) -> Unit)? = null

    /**
     * Holds tag views detached at the start of each bind; they are taken back before any new view
     * is inflated, and unused ones stay queued for the next bind.
     */
    private val recycledViews = ArrayDeque<View>()

    /**
     * Inflated into this FrameLayout on first access, by whichever method touches it first.
     */
    private val binding: StoreBookItemBinding by lazy {
        StoreBookItemBinding.inflate(LayoutInflater.from(context), this)
    }

    /** Evaluates the values diagnostic logging would report; produces no output. */
    fun logState() {
        val root = binding.root
        System.identityHashCode(this)
        root.toString()
    }

    /**
     * Only actions 5 and 6 reach a listener, passing true and false respectively with the current
     * book; other values change nothing.
     */
    fun handleAction(action: Int) {
        when (action) {
            0 -> rootView.toString()
            1 -> binding.root.toString()
            2 -> binding.root.toString()
            3 -> binding.root.toString()
            4 -> binding.root.toString()
            5 -> {
                visibleChangeListener?.invoke(true, book)
                binding.root.toString()
            }
            6 -> {
                visibleChangeListener?.invoke(false, book)
                binding.root.toString()
            }
        }
    }

    fun bindBook() {

        // A book with no vertical cover loads an empty string, so Glide falls back to the error
        // drawable.
        Glide.with(binding.storeItemBookCover)
            .load(book.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(ImageTransitions.defaultTransition())
            .into(binding.storeItemBookCover)

        binding.apply {
            storeItemBookName.text = book.name
            storeItemBookDesc.text = book.intro.trim()
            // A score of 0 or below hides the label; otherwise one decimal is shown, so 8.46
            // becomes "8.5".
            bookScore.isVisible = book.bookScore > 0f
            bookScore.text = String.format("%.1f", book.bookScore)
            totalPv.text = book.totalPv
            totalPv.isVisible = book.isHotPv
            storeItemBookCategoryName.text = book.subclassName

        }
        binding.rankingItemBookFlow.run {

            // Blank tags hide the flow and leave only this block early, so the click and play-icon
            // setup below still runs.
            if (book.tags.isNotBlank()) {
                this.visibility = View.VISIBLE
            } else {
                this.visibility = View.GONE
                return@run
            }

            val tags = book.tags.split(",")

            // Keep the current tag views for reuse before clearing the layout
            children.forEach { view ->
                recycledViews.add(view)
            }
            removeAllViews()

            for (item in tags) {
                if (item.isNotBlank()) {
                    // The count is checked before each add, so counts 0 through 4 pass and at most
                    // five tags appear; "a,,b" gives two views because blank entries are skipped.
                    if (childCount <= 4) {
                        // The tag layout must have a TextView root, since both reused and inflated
                        // views are cast to TextView.
                        val itemView = (recycledViews.removeFirstOrNull()
                            ?: LayoutInflater.from(this@BookGenreListItem.context).inflate(net.lorrefen.freenovel.R.layout.layout_list_tag,this,false)) as TextView
                        itemView.text = item
                        itemView.setOnClickListener(IndexedClickListener(18, this@BookGenreListItem, item))
                        addView(itemView)
                    }
                }
            }
        }

        this.setOnClickListener(BookItemClickListener(this, 0))

        binding.playIcon.isVisible = book.isTts
        binding.playIcon.setOnClickListener(BookItemClickListener(this, 1))

    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

}
