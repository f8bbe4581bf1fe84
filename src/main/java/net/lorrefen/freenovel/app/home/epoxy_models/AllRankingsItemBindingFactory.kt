/*
 * Builds a fresh RankingsFooterBinding on every call, by inflating the
 * item_home_recommend_footer_rankings layout with no parent view and binding its child views.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import net.lorrefen.freenovel.R
import databinding.RankingsFooterBinding

internal class AllRankingsItemBindingFactory(private val context: Context, item: AllRankingsItem) : () -> RankingsFooterBinding {
  override fun invoke(): RankingsFooterBinding {
    val inflater = LayoutInflater.from(context)
    val view = inflater.inflate(R.layout.item_home_recommend_footer_rankings, null, false)
    return RankingsFooterBinding.bind(view)
  }
}
