/*
 * Backs the search feature from two sides: keyword history lives in the local database through the
 * search history DAO, while book searches, hot books and hot words go through the remote service,
 * with remote results chained through c(c_2.a) and mapped with j. Hot words are read inside
 * TransformUtil.observe under the "hot_words" key, from a cache keyed by the cached sex value. A
 * stale or missing cache starts a remote request that rewrites the cache and notifies that same
 * key.
 */
package com.elritix.data

import android.support.v4.media.c_2
import com.elritix.data.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import com.elritix.data.network.request.SearchModel
import com.elritix.data.transform.TransformUtil
import domain.Book
import domain.BookPage
import entity.SearchHistoryEntity
import kotlin.jvm.internal.m_2
import repository.SearchRepository
import util.GsonUtils
import ye.e_2
import ye.r_2
import java.util.concurrent.TimeUnit

class SearchDataRepository(
    val sources: DataSources
) : SearchRepository {

    /**
     * 热词词组的缓存时间（毫秒）
     */
    val cacheTtl = TimeUnit.DAYS.toMillis(1)

    override fun saveHistory(keyword: String) {
        sources.local.a.database.searchHistoryDao().insert(SearchHistoryEntity(null, keyword))
    }

    override fun removeHistory(keyword: String) {
        sources.local.a.database.searchHistoryDao().delete(keyword)
    }

    override fun loadHistory(limit: Int?): e_2<List<String>> {
        // A null limit falls back to five entries.
        return sources.local.a.database.searchHistoryDao().load(limit ?: 5)
    }

    override fun clearHistory() {
        sources.local.a.database.searchHistoryDao().deleteAll()
    }

    override fun searchBook(
        keyword: String,
        sort: Int,
        isCompletion: Boolean
    ): r_2<BookPage<Book>> {
        // The cached sex value is sent only for completion searches; other searches send null in
        // that field.
        val write = if (isCompletion) sources.cache.getSex() else null
        return sources.remote.a.service().searchBook(SearchModel(sort, null, keyword, write))
            .c(c_2.a)
            .j {
                toBookPage(it)
            }
    }

    override fun searchHotBook(max: Int): r_2<List<Book>> {
        return sources.remote.a.service().searchHotBook(max)
            .c(c_2.a)
            .j {
                it.map { m_2.O(it) }
            }
    }

    override fun searchHotWord(): e_2<List<String>> {
        return TransformUtil.observe("hot_words") {
            val sex = sources.cache.getSex()
            // Time 0 with an empty list stands for no cache, which the check below treats as
            // expired.
            var words = Pair<Long, List<String>>(0, emptyList())

            val strings = sources.cache.getString("hot_words:$sex", "")
            if (!strings.isBlank()) {
                val list = GsonUtils.fromJson(sources.cache.client.gson(), String::class.java, strings)
                val cacheTime = sources.cache.getLong("hot_words:$sex:time", 0L)
                words = Pair(cacheTime, list ?: emptyList())
            }

            // For example, a list saved 25 hours ago exceeds the one-day cacheTtl (86,400,000 ms)
            // and is refreshed.
            if (words.first == 0L || System.currentTimeMillis() - words.first > cacheTtl) {
                sources.remote.a.service().hotWords(sex)
                    .f {
                        sources.cache.putString(
                            "hot_words:$sex",
                            GsonUtils.toJson(sources.cache.client.gson(), String::class.java, it.toList())
                        )
                        sources.cache.putLong("hot_words:$sex:time", System.currentTimeMillis())
                        TransformUtil.notifyChanged("hot_words")
                    }
                    .c(c_2.a)
                    .o()
            }

            // The f block never reassigns words, so this returns what was read from the cache
            // above, even if the refresh has already run.
            return@observe words.second
        }
    }

    companion object {
        @JvmStatic
        fun toBookPage(pagination: PaginationModel<SearchBookModel>): BookPage<Book> {
            return m_2.K(pagination, SearchBookListLambda(pagination))
        }
    }
}
