/*
 * Builds a fresh TopicStreamerItemBinding on every call, by inflating the
 * home_store_type_topic_streamer_new layout with no parent view and binding its child views.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import net.lorrefen.freenovel.R
import databinding.TopicStreamerItemBinding

internal class TopicStreamerItemBindingFactory(private val context: Context, item: TopicStreamerItem) : () -> TopicStreamerItemBinding {
  override fun invoke(): TopicStreamerItemBinding {
    val inflater = LayoutInflater.from(context)
    val view = inflater.inflate(R.layout.home_store_type_topic_streamer_new, null, false)
    return TopicStreamerItemBinding.bind(view)
  }
}
