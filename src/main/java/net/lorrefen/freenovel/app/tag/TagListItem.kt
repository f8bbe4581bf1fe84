/*
 * Shows one SearchBook as a list row built on FrameLayout: cover, name, intro, category, score,
 * tag, page-view count, up to five tag labels and a play icon. Callers assign book and then call
 * bindData, which fills the views and routes taps to the four nullable callbacks. Those callbacks
 * are read when a tap happens, so they can be set before or after binding. Tag labels are recycled
 * through viewPool on each rebind.
 */
package net.lorrefen.freenovel.app.tag

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import com.bumptech.glide.Glide
import net.lorrefen.freenovel.R
import app.binding.StoreBookItemBinding
import app.model.SearchBook
import image.CoverTransitions

class TagListItem(
    context: Context
) : FrameLayout(context, null, DEFAULT_FLAG) {

    var listener: ((SearchBook) -> Unit)? = null

    var visibleChangeListener: ((Boolean, SearchBook) -> Unit)? = null

    var flItemClick: ((SearchBook, String) -> Unit)? = null

    var audioListener: ((SearchBook) -> Unit)? = null

    /**
     * Must be assigned before bindData or onActionEvent 5 or 6 runs, or the lateinit read throws.
     */
    lateinit var book: SearchBook

    /**
     * Inflated and attached to this view on first access, so the row has no children until
     * something reads it.
     */
    private val binding: StoreBookItemBinding by lazy {
        StoreBookItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Holds tag TextViews taken out of the flow on rebind; they are reused before new ones are
     * inflated, and leftovers stay for later binds.
     */
    private val viewPool = ArrayDeque<View>()

    companion object {
        const val DEFAULT_FLAG = 0
    }

    fun logBinding() {
        // Touches the lazy binding so that it gets created
        System.identityHashCode(this)
        binding.root.toString()
    }

    fun onActionEvent(action: Int) {
        when (action) {
            0 -> {
                rootView.toString()
            }

            1 -> {
                binding.root.toString()
            }

            2 -> {
                binding.root.toString()
            }

            3 -> {
                binding.root.toString()
            }

            4 -> {
                binding.root.toString()
            }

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

    fun bindData() {
        Glide.with(binding.storeItemBookCover)
            .load(book.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(CoverTransitions.defaultTransition())
            .into(binding.storeItemBookCover)
        binding.storeItemBookName.text = book.name
        binding.storeItemBookDesc.text = book.intro
        binding.storeItemBookCategoryName.text = book.subclassName
        binding.bookTag.text = book.bookTag

        // A score of 0 or less hides the view; 8 shows as "8.0" using the default locale's format.
        binding.bookScore.visibility = if (book.bookScore > 0f) View.VISIBLE else View.GONE

        binding.bookScore.text = String.format("%.1f", book.bookScore).toString()
        binding.bookTag.visibility = if (book.bookTag.isNotEmpty()) View.VISIBLE else View.GONE

        binding.totalPv.text = book.totalPv
        binding.totalPv.visibility = if (book.isHotPv) View.VISIBLE else View.GONE

        if (book.tags.isNotBlank()) {
            binding.rankingItemBookFlow.visibility = View.VISIBLE
            val tags = book.tags.split(",")
            val flTags = binding.rankingItemBookFlow
            // Children are copied into the pool before removeAllViews so the same TextViews can be
            // reused.
            viewPool.addAll(flTags.children)
            flTags.removeAllViews()
            tags.forEachIndexed { index, s ->
                if (s.isNotBlank() && flTags.childCount <= 4) {
                    val tv = (viewPool.removeFirstOrNull() as TextView?)
                        ?: LayoutInflater.from(context).inflate(R.layout.layout_list_tag, flTags, false) as TextView
                    tv.text = s
                    tv.setOnClickListener {
                        flItemClick?.invoke(book, s)
                    }
                    flTags.addView(tv)
                }
            }
        } else {
            binding.rankingItemBookFlow.visibility = View.GONE
        }
        setOnClickListener {
            listener?.invoke(book)
        }

        binding.playIcon.visibility = if (book.isTts) View.VISIBLE else View.GONE

        binding.playIcon.setOnClickListener {
            audioListener?.invoke(book)
        }

    }
}
