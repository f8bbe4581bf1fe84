/*
 * Wraps the inflated ranking book layout in a FrameLayout and exposes its view binding. It also
 * holds a position, a book and two listener slots for callers to fill in.
 */
package net.lorrefen.freenovel.app.ranking.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.RankingBookItemBinding
import functions.Function2
import functions.Function3
import app.model.RankBook
import net.lorrefen.freenovel.R

class BookRankingItem @JvmOverloads constructor(context: Context) :
    FrameLayout(
        context,
        null,
        0
    ) {
    var position = 0
    lateinit var book: RankBook
    var listener: Function2<Any?, Any?, Any?>? = null
    var visibleChangeListener: Function3<Any?, Any?, Any?, Any?>? = null
    val binding: RankingBookItemBinding

    init {
        val view = LayoutInflater.from(context)
            .inflate(
                R.layout.fragment_ranking_item_book,
                this,
                false
            )
        // The layout is inflated unattached, added explicitly, and then bound from that same view,
        // so the binding refers to the child actually shown.
        addView(view)
        binding = RankingBookItemBinding.bind(view)
    }
}
