package store

import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.SimpleBookCatalogModelJsonAdapter
import com.elritix.data.network.model.SimpleChapterModel
import com.tencent.mmkv.MMKV

/**
 * The app's key-value cache over MMKV's default store (which cache sets up): strings, longs and
 * flags under the keys the repositories build. The long accessors take the value before the key,
 * as MMKV's short names do.
 */
class CacheStore(@JvmField val cache: CacheClient) {
    private val kv: MMKV get() = MMKV.defaultMMKV()

    fun getString(key: String, defaultValue: String): String = kv.decodeString(key) ?: defaultValue

    fun putString(key: String, value: String) {
        kv.encode(key, value)
    }

    fun getLong(defaultValue: Long, key: String): Long = kv.e(defaultValue, key)

    fun putLong(value: Long, key: String) {
        kv.j(value, key)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = kv.decodeBool(key, defaultValue)

    /** Drops the store's cached recommendations (CacheWriteHandler's store_recommend_new_type entries), so the store fetches them anew. */
    fun cleanRecommendCache() {
        kv.allKeys()?.filter { it.startsWith("store_recommend_new_type") }?.forEach(kv::remove)
    }

    /** The chapters of the book's catalog as cached in its catalog store, or null when none is. */
    fun loadChapters(bookId: Int): List<SimpleChapterModel>? =
        CacheClient.openCatalog(bookId).decodeString("$bookId")
            ?.let { SimpleBookCatalogModelJsonAdapter(cache.serializer).fromJson(it)?.data }

    fun putBoolean(key: String, value: Boolean) {
        kv.encode(key, value)
    }

    /** The store section the user reads in, as the backend numbers it (config.AppConfig.currentSection). Other names: getRegion, sectionId. */
    fun getSiteId(): Int = config.AppConfig.currentSection().toInt()

    fun getRegion(): Int = getSiteId()

    fun sectionId(): Int = getSiteId()

    fun getChannelId(): Int = getSiteId()

    fun currentSection(): Int = getSiteId()

    /** The language the store's channel lists are cached under (config.AppConfig.language()). */
    fun getGender(): String = config.AppConfig.language()

    /**
     * Saves a chapter's comment data (in the book's "CommentData" store, by chapter id) and, per
     * page, when it was saved. Other name: putChapterComment.
     */
    fun saveChapterComments(bookId: Int, chapterId: Int, model: com.elritix.data.network.model.ChapterCommentDataModel, savedAt: Long, page: Int) {
        MMKV.mmkvWithID("book:$bookId:chapter:CommentData")
            .encode("$chapterId", com.elritix.data.network.model.ChapterCommentDataModelJsonAdapter(cache.serializer).toJson(model))
        putLong(savedAt, "book:$bookId:chapter:$chapterId:comments_time_v2:$page")
    }

    fun putChapterComment(bookId: Int, chapterId: Int, model: com.elritix.data.network.model.ChapterCommentDataModel, savedAt: Long, page: Int) =
        saveChapterComments(bookId, chapterId, model, savedAt, page)

    /** The saved audio timeline of a chapter in a voice, null when none is saved. */
    fun getChapterAudio(bookId: Int, chapterId: Int, voice: Int): com.elritix.data.network.model.ChapterAudioInfoModel? =
        getString("chapter_audio_timeline:$bookId:$chapterId:$voice", "").takeIf { it.isNotBlank() }
            ?.let { com.elritix.data.network.model.ChapterAudioInfoModelJsonAdapter(cache.serializer).fromJson(it) }
}
