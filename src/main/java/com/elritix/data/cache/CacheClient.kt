/*
 * Initializes MMKV when constructed, so a CacheClient must exist before the companion openers run;
 * each book gets separate catalog and chapter stores.
 */
package com.elritix.data.cache

import android.content.Context
import com.squareup.moshi.Moshi
import com.tencent.mmkv.MMKV

class CacheClient(context: Context) {

    init {
        MMKV.initialize(context)
    }

    val serializer: Moshi by lazy { Moshi.Builder().build() }

    companion object {
        @JvmStatic
        fun openCatalog(bookId: Int): MMKV = MMKV.mmkvWithID("book:$bookId:catalog")

        @JvmStatic
        fun openChapter(bookId: Int): MMKV = MMKV.mmkvWithID("book:$bookId:chapter")
    }
}
