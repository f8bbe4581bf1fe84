/*
 * Maps a list of topic models to domain topics one by one through i_2::X, keeping their order and
 * count.
 */
package com.elritix.data

import com.facebook.appevents.i_2
import com.elritix.data.network.model.BookTopicModel
import domain.BookTopic

internal object BookDetailTopicMapper : Function1<List<BookTopicModel>, List<BookTopic>> {
    override fun invoke(it: List<BookTopicModel>) = it.map(i_2::X)
}
