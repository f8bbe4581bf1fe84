/*
 * Seeds the current user's cached read history: each book in b is paired with a new
 * BookExtensionModel built from fixed values, and the pairs are stored as one JSON list in the
 * session cache.
 */
package com.elritix.data

import com.elritix.data.network.model.BookAndExtensionModel
import com.elritix.data.network.model.BookExtensionModel
import com.elritix.data.network.model.RecommendModel
import com.facebook.appevents.g_2

internal class ReadLogSaver(private val repository: RecommendDataRepository) : Function1<RecommendModel, Unit> {
    override fun invoke(it: RecommendModel) {
        with(repository.session) {
            // The user id is read once, so the cache key and every extension record carry the same
            // value.
            val currentUserId = userId()
            // For user 42 the key is "init_read_history_42"; the timestamp is in whole seconds, so
            // 1700000000123 ms becomes 1700000000.
            cache.put(
                key = "init_read_history_$currentUserId",
                value = g_2.listToJson(
                    cache.provider.gson(),
                    BookAndExtensionModel::class.java,
                    it.b.map { book ->
                        BookAndExtensionModel(
                            book = book,
                            bookExtension = BookExtensionModel(
                                book.a,
                                0,
                                1,
                                0,
                                "",
                                System.currentTimeMillis() / 1000,
                                false,
                                false,
                                currentUserId,
                                false,
                                "",
                                "",
                            ),
                        )
                    }.toList(),
                ),
            )
        }
    }
}
