/*
 * Builds a strip of genre tag views from a GenreRecommend and reports taps by child index. Callers
 * set recommend before calling renderGenres.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import databinding.TopGenresBinding
import listener.ClickListener
import model.GenreRecommend
import net.lorrefen.freenovel.R

class TopGenresItem(context: Context) : FrameLayout(context, null, 0) {
    private val bindingDelegate by lazy { TopGenresBinding.inflate(LayoutInflater.from(context), this) }

    lateinit var recommend: GenreRecommend

    var listener: ClickListener? = null

    fun renderGenres() {
        setBackgroundColor(Color.parseColor("#FFF8F8F8"))
        // Clearing first means repeated renders replace the tags instead of appending duplicates.
        bindingDelegate.genresLayout.removeAllViews()
        recommend.tags.forEach { tag ->
            val view = LayoutInflater.from(context).inflate(R.layout.item_home_genres, bindingDelegate.genresLayout, false)
            val name = view.findViewById<TextView>(R.id.genres_tv)
            name.text = tag.name
            bindingDelegate.genresLayout.addView(view)
        }
        bindingDelegate.genresLayout.setItemClickListener { _, index ->
            listener?.invoke(index)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
