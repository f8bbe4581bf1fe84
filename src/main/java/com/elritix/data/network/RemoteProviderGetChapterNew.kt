/*
 * Decodes the nested chapter's content for this book id and copies the model's price,
 * originalPrice, discount and unlockType into that chapter. It returns a copy of the model holding
 * the new chapter.
 */
package com.elritix.data.network

import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailNewModel
import ve.LoadResults

import kotlin.jvm.functions.Function1

class RemoteProviderGetChapterNew(private val bookId: Int) :
    Function1<ChapterDetailNewModel, ChapterDetailNewModel> {
    override fun invoke(model: ChapterDetailNewModel): ChapterDetailNewModel {
        // A null chapter skips decoding and leaves the copy with a null chapter.
        val d: ChapterDetailModel? = model.chapter?.let { c ->
            c.copy(
                content = String(LoadResults.decode(bookId, c.id, c.content), kt.text.c_2.b),
                price = model.price,
                originalPrice = model.originalPrice,
                discount = model.discount,
                unlockType = model.unlockType
            )
        }
        return model.copy(chapter = d)
    }
}
