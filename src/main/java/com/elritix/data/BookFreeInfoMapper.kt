/*
 * Converts the network free-status model into a domain BookFreeInfo, carrying only its free field
 * across.
 */
package com.elritix.data

import com.elritix.data.network.model.BookFreeInfoModel
import models.BookFreeInfo

internal object BookFreeInfoMapper : (BookFreeInfoModel) -> BookFreeInfo {
    override fun invoke(p1: BookFreeInfoModel): BookFreeInfo {
        return BookFreeInfo(p1.free)
    }
}
