package net.lorrefen.freenovel.app.search.epoxy_models

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import app.binding.StoreBookItemBinding3
import app.model.SearchBook
import app.util.ViewFinder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import net.lorrefen.freenovel.R
import java.util.Objects

/**
 * Result row; call setKeyword and set book before bind, since both are lateinit and bind reads
 * them.
 */
class SearchResultItem @JvmOverloads constructor(context: Context) :
    FrameLayout(context, null, DEFAULT_INDEX) {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    private val binding = lazy {
        StoreBookItemBinding3.inflate(LayoutInflater.from(context), this)
    }

    lateinit var book: SearchBook

    private lateinit var keyword: String

    /**
     * Passed back to every listener, so it must be updated when the item moves to another row.
     */
    var position = 0

    var listener: ((Int, SearchBook) -> Unit)? = null

    var tagListener: ((String, Int) -> Unit)? = null

    var visibleChangeListener: ((String, Boolean, Int) -> Unit)? = null

    var audioListener: ((SearchBook) -> Unit)? = null

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    fun traceRoot() {
        val root = binding.value.root
        System.identityHashCode(this)
        Objects.toString(root)
    }

    // States 5 and 6 report the book as shown or hidden to visibleChangeListener
    fun onVisibilityStateChanged(state: Int) {
        // Only states 5 and 6 call a listener; the other branches just touch a view.
        when (state) {
            0 -> Objects.toString(rootView)
            1 -> Objects.toString(binding.value.root)
            2 -> Objects.toString(binding.value.root)
            3 -> Objects.toString(binding.value.root)
            4 -> Objects.toString(binding.value.root)
            5 -> {
                visibleChangeListener?.invoke(book.id.toString(), true, position)
                Objects.toString(binding.value.root)
            }
            6 -> {
                visibleChangeListener?.invoke(book.id.toString(), false, position)
                Objects.toString(binding.value.root)
            }
        }
    }

    fun bind() {
        Glide.with(binding.value.storeItemBookCover)
            .load(book.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.value.storeItemBookCover)
        binding.value.storeItemBookName.text =
            ViewFinder.highlightKeywords(book.name, keyword)

        binding.value.storeItemBookDesc.text =
            ViewFinder.highlightKeywords(book.intro, keyword)
        binding.value.storeItemBookCategoryName.text = book.subclassName
        binding.value.bookTag.text = book.bookTag
        binding.value.bookScore.visibility =
            if (book.bookScore > 0) View.VISIBLE else View.GONE
        // One decimal place in the default locale, for example 4.25 becomes "4.2" or "4.3"; the
        // text is set even when the score is hidden.
        binding.value.bookScore.text = String.format("%.1f", book.bookScore)
        binding.value.bookTag.visibility =
            if (book.bookTag.isNotEmpty()) View.VISIBLE else View.GONE
        binding.value.tvTotalPv.text = book.totalPv
        binding.value.tvTotalPv.visibility =
            if (book.isHotPv) View.VISIBLE else View.GONE

        if (book.tags.isNotBlank()) {
            binding.value.rankingItemBookFl.visibility = View.VISIBLE

            // Split on bare commas, so spaces around tags are kept and empty pieces are skipped
            // later by the blank check.
            val list = book.tags.split(",").toMutableList()

            // Move the first tag containing the keyword to the front
            val index = list.indexOfFirst { it.contains(keyword) }
            // Index 0 is already in front and -1 means no match; either way the order stays as it
            // is.
            if (index>0) {
                val list2 = mutableListOf<String>()
                list2.add(list[index])
                list.forEachIndexed { i, s ->
                    if (i != index) {
                        list2.add(s)
                    }
                }
                list.clear()
                list.addAll(list2)
            }

            binding.value.rankingItemBookFl.run {
                // The old tag views are moved into the pool before removal, so they can be reused
                // instead of inflated again.
                viewPool.addAll(this.children)
                removeAllViews()

                for (s in list) {

                    // At most three tags are shown, because adding stops once childCount reaches
                    // 3.
                    if (s.isBlank()
                        || childCount > 2
                    ) {
                        continue
                    }

                    (viewPool.removeFirstOrNull()?.let { it as TextView }
                        ?: LayoutInflater.from(this@SearchResultItem.context)
                            .inflate(R.layout.layout_list_tag, this, false) as TextView)
                        .let { textView ->
                            textView.text = s
                            // A highlight needs an exact match ignoring case, while the reorder
                            // above matches any tag that contains the keyword.
                            val isSameWord = s.equals(keyword, ignoreCase = true)
                            textView.setBackgroundResource(
                                if (isSameWord) R.drawable.bg_list_book_tag_highlight else R.drawable.bg_list_book_tag
                            )
                            textView.setTextColor(
                                Color.parseColor(
                                    if (isSameWord) "#FF333333" else "#FFC79E63"
                                )
                            )
                            textView.setOnClickListener {
                                // Captures this tag's own text, so each reused view reports the
                                // tag it now shows.
                                tagListener?.invoke(s, position)
                            }
                            addView(textView)
                        }
                }
            }
        } else {
            binding.value.rankingItemBookFl.visibility = View.GONE
        }
        setOnClickListener {
            listener?.invoke(position, book)
        }
        binding.value.ivPlay.isVisible = book.isTts
        binding.value.ivPlay.setOnClickListener {
            audioListener?.invoke(book)
        }
    }

    // Tag views taken off the flow layout, reused by the next bind
    private val viewPool = ArrayDeque<View>()
}
