/*
 * Shows one book as a row with its cover, name, trimmed intro and a play button. bind() needs book
 * set, fills the views and installs handlers. The handlers send book, recommend, null and
 * sensorData to listener or audioListener, reading them when tapped. recommend and sensorData
 * therefore only need to be set before the first tap.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.BookItemBinding3
import com.bumptech.glide.Glide
import functions.Function2
import functions.Function4
import image.CoverTransitions
import model.Book
import app.model.StoreRecommend
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.home.ItemSensorData

class BookRightItem @JvmOverloads constructor(
    context: Context,
) :
    FrameLayout(context, null, 0) {

    var listener: Function4<Book, StoreRecommend, Any?, ItemSensorData, Unit>? = null

    var audioListener: Function4<Book, StoreRecommend, Any?, ItemSensorData, Unit>? = null

    lateinit var book: Book

    lateinit var recommend: StoreRecommend

    var fullVisibleChangeListener: Function2<*, *, *>? = null

    var visibleChangeListener: Function2<*, *, *>? = null

    lateinit var sensorData: ItemSensorData

    /**
     * Inflated on first access, with its root added to fill this frame.
     */
    private val binding by lazy {
        BookItemBinding3.inflate(LayoutInflater.from(context)).also {
            addView(it.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    fun bind() {
        // A null cover or vert becomes an empty string. The placeholder shows while loading and
        // the default cover shows on a failed load.
        Glide.with(binding.cover)
            .load(book.cover?.vert.orEmpty())
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(CoverTransitions.defaultTransition())
            .into(binding.cover)
        binding.name.text = book.name
        // Trimming drops leading and trailing whitespace, such as newlines around the intro,
        // before display.
        binding.desc.text = book.intro.trim()

        // The handler is on the inflated root, not on this frame. The root fills the frame, so
        // taps anywhere outside the play icon reach listener.
        binding.root.setOnClickListener { listener?.invoke(book, recommend, null, sensorData) }
        binding.ivPlay.visibility = if (book.isTts) View.VISIBLE else View.GONE
        binding.ivPlay.setOnClickListener {
            audioListener?.invoke(book, recommend, null, sensorData)
        }
    }

    companion object {
        const val ZERO = 0
    }
}
