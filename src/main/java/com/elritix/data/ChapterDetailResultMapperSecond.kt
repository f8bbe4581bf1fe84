/*
 * Produces a ChapterDetailResult from a chapter network model, using toChapterDetail for the
 * detail and ChapterContentMapper for the model's content field.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterDetailModel
import converters.ChapterMapping
import mappers.toChapterDetail
import models.ChapterDetailResult

internal object ChapterDetailResultMapperSecond : (ChapterDetailModel) -> ChapterDetailResult {
    override fun invoke(p1: ChapterDetailModel): ChapterDetailResult {
        return ChapterDetailResult.of(p1.toChapterDetail(), ChapterMapping.ChapterContentMapper.toContent(p1.content))
    }
}
