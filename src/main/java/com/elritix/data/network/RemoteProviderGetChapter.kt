/*
 * Replaces a chapter's content with the bytes from LoadResults.decode for this book id and the
 * chapter's id, read as UTF-8 text; every other field is copied unchanged.
 */
package com.elritix.data.network

import com.elritix.data.network.model.ChapterDetailModel
import ve.LoadResults

import kotlin.jvm.functions.Function1

class RemoteProviderGetChapter(private val bookId: Int) :
    Function1<ChapterDetailModel, ChapterDetailModel> {
    override fun invoke(chapter: ChapterDetailModel): ChapterDetailModel {
        val bytes = LoadResults.decode(bookId, chapter.id, chapter.content)
        return chapter.copy(content = String(bytes, Charsets.UTF_8))
    }
}
