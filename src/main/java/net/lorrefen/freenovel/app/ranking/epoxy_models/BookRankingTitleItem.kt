/*
 * A frame view that inflates the ranking title layout into itself and keeps its binding;
 * rankingName must be assigned before it is read, or the access throws.
 */
package net.lorrefen.freenovel.app.ranking.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.BookRankingTitleBinding
import net.lorrefen.freenovel.R

class BookRankingTitleItem(context: Context) : FrameLayout(context, null, 0) {
    val binding: BookRankingTitleBinding

    lateinit var rankingName: String

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.book_ranking_title, this, false)
        addView(root)
        binding = BookRankingTitleBinding.bind(root)
    }
}
