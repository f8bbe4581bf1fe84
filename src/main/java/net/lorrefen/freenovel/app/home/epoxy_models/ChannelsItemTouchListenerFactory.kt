/*
 * Returns a new ChannelTouchListener each time it is invoked.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

internal class ChannelsItemTouchListenerFactory(item: ChannelsItem) : () -> ChannelTouchListener {
  override fun invoke(): ChannelTouchListener {
    return ChannelTouchListener()
  }
}
