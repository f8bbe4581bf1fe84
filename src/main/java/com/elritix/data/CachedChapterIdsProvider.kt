package com.elritix.data

import com.elritix.data.cache.CacheClient
import java.util.TreeSet

// Sorted keys of the chapters cached for the book.
internal class CachedChapterIdsProvider(val repository: BookDataRepository, val bookId: Int) : () -> Set<String> {
    override fun invoke(): Set<String> {
        // A null key list becomes empty, and the TreeSet sorts the keys as strings and drops
        // duplicates.
        return CacheClient.forBook(bookId).allKeys().orEmpty().toCollection(TreeSet<String>())
    }
}
