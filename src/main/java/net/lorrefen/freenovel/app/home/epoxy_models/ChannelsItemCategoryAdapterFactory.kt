/*
 * Creates, on each call, a new CategoryItemAdapter using the item_home_recommend_channel layout.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import net.lorrefen.freenovel.R

internal object ChannelsItemCategoryAdapterFactory : () -> CategoryItemAdapter {
  override fun invoke(): CategoryItemAdapter {
    return CategoryItemAdapter(R.layout.item_home_recommend_channel)
  }
}
