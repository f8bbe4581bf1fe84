/*
 * Displays one book row in a ranking list. The caller sets book and position, then calls render,
 * which fills the binding and wires the click to listener. The binding is inflated into this view
 * lazily on first access. Render must run after book is set, or the lateinit read throws.
 */
package net.lorrefen.freenovel.app.ranking.more

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.RankingItemBinding
import com.bumptech.glide.Glide
import functions.Function0
import functions.Function1
import imageload.GlideTransitions
import app.model.RankBook
import net.lorrefen.freenovel.R

class BookRankingMoreItem(context: Context) : FrameLayout(context, null, 0) {

    lateinit var book: RankBook
    var position: Int = DEFAULT_POSITION
    var listener: Function0<*>? = null
    var visibleChangeListener: Function1<*, *>? = null

    private val binding: RankingItemBinding by lazy { RankingItemBinding.inflate(LayoutInflater.from(context), this, true) }

    fun render() {
        binding.apply {
            rankingItemBookName.text = book.name
            rankingItemBookCategory.text = book.subCategory
            // Position is zero-based, so the rank label is one higher: position 0 shows "1".
            rankingItemBookTop.text = (position + 1).toString()
            // The first three positions each get their own color. Position 3 and beyond all share
            // one color.
            when (position) {
                0 -> rankingItemBookTop.setTextColor(Color.parseColor("#FF5656"))

                1 -> rankingItemBookTop.setTextColor(Color.parseColor("#FFCD2B"))

                2 -> rankingItemBookTop.setTextColor(Color.parseColor("#56A0FF"))

                else -> rankingItemBookTop.setTextColor(Color.parseColor("#BABABA"))
            }
            // A score of zero or below hides the score view. A positive score shows with one
            // decimal in the default locale's style, for example 7.46 becomes "7.5".
            rankingItemBookScore.visibility = if (book.score > 0f) VISIBLE else GONE
            if (book.score > 0f) {
                rankingItemBookScore.text = "%.1f".format(book.score)
            }

            // The placeholder shows while loading, and default_cover shows if loading fails.
            Glide.with(rankingItemBookCover).load(book.bookCover?.vert)
                .placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover)
                .transition(GlideTransitions.defaultTransition()).into(rankingItemBookCover)
        }
        // Each render replaces the click listener, so repeated renders leave one handler.
        setOnClickListener { listener?.invoke() }
    }

    companion object {

        const val DEFAULT_POSITION = 0
    }
}
