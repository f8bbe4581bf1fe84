/*
 * Shows a header row for a ranking block with a recommendation's name. recommend must be set
 * before bindRecommend. After that, a tap on rankings calls listener with recommend.posId.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.binding.StoreItemRankingBinding
import app.model.RankTitle
import app.model.StoreRecommend
import net.lorrefen.freenovel.R
import util.DimenUtils

class RankTitleItem(context: Context) : FrameLayout(context, null, 0) {
    companion object {
        const val DEFAULT_ID = 0
    }

    lateinit var recommend: StoreRecommend
    lateinit var rankTitle: RankTitle
    var listener: ((id: Int) -> Unit)? = null

    private val binding: StoreItemRankingBinding by lazy {
        StoreItemRankingBinding.bind(
            View.inflate(
                context,
                R.layout.store_item_ranking,
                this
            )
        )
    }

    fun updatePadding() {
        setPadding(0, DimenUtils.dpToPx(0).toInt(), 0, 0)
    }

    fun bindRecommend() {
        binding.titleName.text = recommend.name
        // The listener is read at tap time, so it may be set or replaced after bindRecommend.
        binding.rankings.setOnClickListener {
            listener?.invoke(recommend.posId)
        }
    }
}
