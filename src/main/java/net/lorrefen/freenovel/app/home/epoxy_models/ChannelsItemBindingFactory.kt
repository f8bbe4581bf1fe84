/*
 * Builds a fresh RecommendHomeChannelsBinding on every call, by inflating the
 * recommend_home_channels layout with no parent view and then binding its child views.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import net.lorrefen.freenovel.R
import databinding.RecommendHomeChannelsBinding

internal class ChannelsItemBindingFactory(private val context: Context, item: ChannelsItem) : () -> RecommendHomeChannelsBinding {
  override fun invoke(): RecommendHomeChannelsBinding {
    val inflater = LayoutInflater.from(context)
    val view = inflater.inflate(R.layout.recommend_home_channels, null, false)
    return RecommendHomeChannelsBinding.bind(view)
  }
}
