/*
 * Shows a search suggestion row with the typed text highlighted in the title and an optional tag,
 * and reports taps with the row's SearchBook. bind reads both book and bookName, so callers set
 * both before calling it.
 */
package net.lorrefen.freenovel.app.search.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.binding.SearchItemBinding
import app.model.SearchBook
import app.util.KeywordHighlighter
import net.lorrefen.freenovel.R

class SearchBookByNameItem @JvmOverloads constructor(context: Context) :
    FrameLayout(context, null, DEFAULT_INDEX) {
    companion object {
        private const val DEFAULT_INDEX = 0
    }

    private val binding =
        lazy { SearchItemBinding.inflate(LayoutInflater.from(context), this) }

    lateinit var book: SearchBook

    lateinit var bookName: String

    var listener: ((SearchBook) -> Unit)? = null

    fun bind() {
        // bookName is trimmed so that spaces around the typed text do not stop a match.
        binding.value.searchItemBookName.text =
            KeywordHighlighter.highlightKeywords(book.name, bookName.trim())
        binding.value.root.setOnClickListener {
            listener?.invoke(book)
        }

        // isSelected takes priority over isExpanded when both are set; with neither, the tag is
        // hidden and its text is blanked.
        binding.value.tvTag.isVisible = book.isExpanded || book.isSelected
        binding.value.tvTag.text = if (book.isSelected) {
            binding.value.tvTag.context.getString(R.string.search_by_name_tag)
        } else if (book.isExpanded) {
            binding.value.tvTag.context.getString(R.string.search_by_name_genre)
        } else {
            ""
        }
    }
}
