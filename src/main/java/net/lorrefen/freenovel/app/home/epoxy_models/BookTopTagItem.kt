/*
 * Shows one book's cover, name, total count and subclass, and reports taps with that book and its
 * sensor data. Callers set book and sensorData, which are lateinit, and then call bindBook. The
 * layout is inflated and attached to this view when binding is first used.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import binding.BookTopTagItemBinding
import com.bumptech.glide.Glide
import imageload.GlideTransitions
import app.model.SearchBook
import app.model.StoreRecommend
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.home.ItemSensorData

class BookTopTagItem(context: Context) : FrameLayout(context, null, 0) {

    var listener: ((book: SearchBook, sensorData: ItemSensorData) -> Unit)? = null

    var visibleChangeListener: ((visible: Boolean) -> Unit)? = null

    private val binding = lazy { BookTopTagItemBinding.inflate(LayoutInflater.from(context), this, true) }

    lateinit var book: SearchBook
    lateinit var sensorData: ItemSensorData
    lateinit var recommend: StoreRecommend

    fun bindBook() {
        Glide.with(binding.value.cover)
            .load(book.cover?.vert)
            .placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.default_cover)
            .transition(GlideTransitions.defaultTransition())
            .into(binding.value.cover)
        binding.value.run {
            title.text = book.name
            // A total of "0" is hidden but keeps its space in the layout
            totalPv.visibility = if (book.totalPv != "0") View.VISIBLE else View.INVISIBLE
            totalPv.text = book.totalPv
            subclass.text = book.subclassName
        }
        // The handler reads book and sensorData when the tap happens, not when it is set, so
        // reassigning them changes what a tap reports even without rebinding.
        setOnClickListener {
            listener?.invoke(book, sensorData)
        }
    }
}
