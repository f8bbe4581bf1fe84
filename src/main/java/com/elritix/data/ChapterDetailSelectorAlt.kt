/*
 * Returns the chapter model nested in a chapter-detail response, or null when that response
 * carries none.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailNewModel

internal object ChapterDetailSelectorAlt : (ChapterDetailNewModel) -> ChapterDetailModel? {
    override fun invoke(detail: ChapterDetailNewModel): ChapterDetailModel? {
        return detail.chapter
    }
}
