/*
 * Builds a ChapterDetailResult from a chapter network model, combining the detail from
 * toChapterDetail with the content that ChapterContentMapper converts from the model's content.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterDetailModel
import converters.ChapterMapping
import mappers.toChapterDetail
import models.ChapterDetailResult

internal object ChapterDetailResultMapper : (ChapterDetailModel) -> ChapterDetailResult {
    override fun invoke(p1: ChapterDetailModel): ChapterDetailResult {
        return ChapterDetailResult.of(p1.toChapterDetail(), ChapterMapping.ChapterContentMapper.toContent(p1.content))
    }
}
