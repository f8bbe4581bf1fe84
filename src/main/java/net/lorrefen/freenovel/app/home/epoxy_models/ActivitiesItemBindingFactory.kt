/*
 * Builds a fresh HomeRecommendActBinding each time it is invoked, by inflating the
 * home_recommend_act layout with no parent view and binding its child views.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import net.lorrefen.freenovel.R
import databinding.HomeRecommendActBinding

internal class ActivitiesItemBindingFactory(private val context: Context, item: ActivitiesItem) : () -> HomeRecommendActBinding {
  override fun invoke(): HomeRecommendActBinding {
    val inflater = LayoutInflater.from(context)
    val view = inflater.inflate(R.layout.home_recommend_act, null, false)
    return HomeRecommendActBinding.bind(view)
  }
}
