package cache

import android.util.LruCache
import model.ChapterReactions

/** Chapter reactions by chapter id, as last loaded. */
object ReactionCache {
    @JvmField val cache = LruCache<Int, ChapterReactions>(50)

    @JvmStatic
    fun get(chapterId: Int): ChapterReactions? = cache.get(chapterId)
}
