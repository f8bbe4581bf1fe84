package com.elritix.data

import com.elritix.data.network.model.DiscoverChannelListModel
import reactive.Emitter

/**
 * Decides whether a failed channel list fetch is reported or silently ends the stream.
 */
internal class ChannelListOnError(
    private val channel: DiscoverChannelListModel?,
    private val refresh: Boolean,
    private val emitter: Emitter<DiscoverChannelListModel>
) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        // Only fail when there is no earlier channel list and a refresh was requested.
        if (channel != null || !refresh) {
            emitter.onComplete()
        } else {
            emitter.onError(it)
        }
    }
}
