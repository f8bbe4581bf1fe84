/*
 * A FrameLayout row that shows one GenreBookItem (cover, name, trimmed intro and category) and
 * forwards clicks and visibility events to optional listeners. The binding inflates into this
 * frame on first use. Callers must assign book before bindData and sensorData before visibility
 * events 5 or 6, because both are lateinit. A click passes the cover url, and events 5 and 6 pass
 * a flag together with sensorData.
 */
package net.lorrefen.freenovel.app.genre.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import databinding.BookGenreItemBinding
import image.ImageLoadUtil
import listener.ClickListener
import listener.VisibilityListener
import model.GenreBookItem
import net.lorrefen.freenovel.R
import sensor.SensorData

class BookGenreListItem(context: Context) : FrameLayout(context, null, 0) {
    /**
     * Inflation is deferred until bindData, logBinding or an event other than 0 first reads the
     * binding. The inflated layout is attached as this frame's child.
     */
    private val bindingDelegate by lazy { BookGenreItemBinding.inflate(LayoutInflater.from(context), this) }

    var listener: ClickListener? = null

    var visibleChangeListener: VisibilityListener? = null

    lateinit var book: GenreBookItem

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and only
     * events 5 and 6 read it.
     */
    lateinit var sensorData: SensorData

    fun logBinding() {
        bindingDelegate.apply {
            logV("${System.identityHashCode(this@BookGenreListItem)}: $root")
        }
    }

    // Only states 5 and 6 notify visibleChangeListener (true and false).
    fun onVisibilityEvent(event: Int) {
        when (event) {
            0 -> {
                // This branch uses rootView rather than the binding, so it does not trigger
                // inflation.
                logV(rootView.toString())
            }
            1 -> {
                logV(bindingDelegate.root.toString())
            }
            2 -> {
                logV(bindingDelegate.root.toString())
            }
            3 -> {
                logV(bindingDelegate.root.toString())
            }
            4 -> {
                logV(bindingDelegate.root.toString())
            }
            5 -> {
                visibleChangeListener?.invoke(true, sensorData)
                logV(bindingDelegate.root.toString())
            }
            6 -> {
                visibleChangeListener?.invoke(false, sensorData)
                logV(bindingDelegate.root.toString())
            }
            else -> {
            }
        }
    }

    fun bindData() {
        Glide.with(bindingDelegate.bookCover)
            .load(book.cover?.url ?: "")
            .placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.default_cover)
            .transition(ImageLoadUtil.defaultTransition())
            .into(bindingDelegate.bookCover)
        bindingDelegate.bookName.text = book.name
        bindingDelegate.bookDesc.text = book.intro.trim()
        bindingDelegate.bookCategory.text = book.category

        // The listener is replaced on every bind. It reads book when the click happens, so it
        // follows the most recently assigned item.
        setOnClickListener {
            // Passes an empty url if the book has no cover, as the image load above does.
            listener?.invoke(book.cover?.url ?: "")
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
