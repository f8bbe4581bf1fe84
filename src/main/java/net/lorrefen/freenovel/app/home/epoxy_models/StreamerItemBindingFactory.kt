/*
 * Builds a fresh StreamerItemBinding each time it is invoked, by inflating
 * home_store_type_streamer_new with no parent view and binding its child views.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import net.lorrefen.freenovel.R
import databinding.StreamerItemBinding

internal class StreamerItemBindingFactory(private val context: Context, item: StreamerItem) : () -> StreamerItemBinding {
  override fun invoke(): StreamerItemBinding {
    val inflater = LayoutInflater.from(context)
    val view = inflater.inflate(R.layout.home_store_type_streamer_new, null, false)
    return StreamerItemBinding.bind(view)
  }
}
