/*
 * Extends h_2 with a moshi value built once on first use, and opens MMKV stores that are separate
 * for each book.
 */
package app.storage

import android.content.Context
import com.facebook.appevents.h_2
import com.squareup.moshi.z
import com.tencent.mmkv.MMKV
import com.unity3d.services.core.di.f_2

class CacheManager(
    context: Context,
) : h_2(context) {

    val lazyMoshi = lazy(f_2(25))
    val moshi: z by lazyMoshi

    companion object {

        @JvmStatic
        fun chapterStore(bookId: Int): MMKV {
            // The store ID embeds the book ID, so book 42 uses "book:42:chapter"; catalogs use a
            // different ID.
            return MMKV.o("book:$bookId:chapter")
        }

        @JvmStatic
        fun catalogStore(bookId: Int): MMKV {
            return MMKV.o("book:$bookId:catalog")
        }
    }
}
