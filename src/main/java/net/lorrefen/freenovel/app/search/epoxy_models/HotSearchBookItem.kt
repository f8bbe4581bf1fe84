/*
 * Fills a lazily inflated book card with one SearchBook's cover, name, subclass and page-view
 * count, and forwards taps to listener. Callers set book and then call bind, because bind reads
 * the lateinit book throughout and throws if it is unset.
 */
package net.lorrefen.freenovel.app.search.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.BookItemBinding2
import app.model.SearchBook
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import net.lorrefen.freenovel.R

class HotSearchBookItem @JvmOverloads constructor(context: Context) : FrameLayout(context, null, DEFAULT_INDEX) {
    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Inflation waits until bind first touches binding.value, then attaches the layout to this
     * view.
     */
    private val binding = lazy {
        BookItemBinding2.inflate(LayoutInflater.from(context), this)
    }

    lateinit var book: SearchBook

    var listener: ((SearchBook) -> Unit)? = null

    var visibleChangeListener: ((SearchBook) -> Unit)? = null
    var fullVisibleChangeListener: ((SearchBook) -> Unit)? = null

    fun bind() {

        val requestBuilder = Glide.with(binding.value.cover)
            .load(book.cover?.vert)
            .placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.default_cover)
            .transition(DrawableTransitionOptions.withCrossFade())
        requestBuilder.into(binding.value.cover)

        binding.value.title.text = book.name
        binding.value.subClass.text = book.subclassName
        // The count shows only for books flagged isHotPv; otherwise the view is GONE and takes no
        // space.
        binding.value.totalPv.visibility = if (book.isHotPv) View.VISIBLE else View.GONE
        binding.value.totalPv.text = book.totalPv
        // The lambda reads book at tap time, so after a rebind it reports the newly set book.
        setOnClickListener { listener?.invoke(book) }
    }
}
