/*
 * Builds a fresh ChannelBookItemBinding each time it is invoked, by inflating the
 * item_channel_book layout with no parent view and binding its child views.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import net.lorrefen.freenovel.R
import databinding.ChannelBookItemBinding

internal class BookChannelItemBindingFactory(private val context: Context, item: BookChannelItem) : () -> ChannelBookItemBinding {
  override fun invoke(): ChannelBookItemBinding {
    val inflater = LayoutInflater.from(context)
    val view = inflater.inflate(R.layout.item_channel_book, null, false)
    return ChannelBookItemBinding.bind(view)
  }
}
