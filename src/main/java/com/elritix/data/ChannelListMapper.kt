/*
 * Maps a discovery channel list model to a ChannelList, turning each channel into a ChannelItem
 * with its id and name, in the same order.
 */
package com.elritix.data

import com.elritix.data.network.model.DiscoverChannelListModel
import domain.ChannelItem
import domain.ChannelList

internal object ChannelListMapper : Function1<DiscoverChannelListModel, ChannelList> {
    override fun invoke(it: DiscoverChannelListModel): ChannelList {
        return ChannelList(it.channels.map { c -> ChannelItem(c.id, c.name) })
    }
}
