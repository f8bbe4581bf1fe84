/*
 * Caches the per-paragraph comment counts for one chapter and records the time they were cached.
 */
package com.elritix.data

import app.repository.BookRepository
import com.tencent.mmkv.MMKV
import org.json.JSONObject

internal class ParagraphCommentsCacheWriter(val repository: BookRepository, val bookId: Int, val chapterId: Int) : (Map<String, Int>) -> Unit {
    override fun invoke(counts: Map<String, Int>) {
        val currentTimeMillis = System.currentTimeMillis()
        // The counts are serialized as a JSON object string, such as {"3":2}, and are passed to k
        // with the chapter id as the first argument.
        MMKV.mmkvWithID("book:$bookId:chapter:paragraph").k(chapterId.toString(), JSONObject(counts).toString())
        // The timestamp key contains both ids, for example book:7:chapter:12:comments_time, so
        // every chapter of every book has its own time.
        repository.store.cacheStore.putLong(currentTimeMillis, "book:$bookId:chapter:$chapterId:comments_time")
    }
}
