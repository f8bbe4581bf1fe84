package cache

import app.model.ChapterCommentDataItem

/** The reader's comment data (chapter and paragraph counts) by chapter id, as last loaded. */
object ChapterCache {
    @JvmField val comments = HashMap<Int, ChapterCommentDataItem>()

    /** The same map under its other name. */
    @JvmField val cache: MutableMap<Int, ChapterCommentDataItem> = comments

    @JvmStatic
    fun get(chapterId: Int): ChapterCommentDataItem? = comments[chapterId]
}
