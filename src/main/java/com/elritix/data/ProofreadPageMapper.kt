/*
 * Converts a paginated proofreading response into a ProofreadPage: toProofreadPage handles the
 * paging, and the lambda here turns each ProofreadInfoModel into a ProofreadItem.
 */
package com.elritix.data

import com.elritix.data.network.model.PaginationModel
import com.elritix.data.network.model.ProofreadInfoModel
import mappers.toProofreadPage
import models.ProofreadItem
import models.ProofreadPage

internal object ProofreadPageMapper : (PaginationModel<ProofreadInfoModel>) -> ProofreadPage<ProofreadItem> {
    override fun invoke(p1: PaginationModel<ProofreadInfoModel>): ProofreadPage<ProofreadItem> {
        // The lambda ignores any argument and reads items from p1 itself, so it always maps the
        // whole item list of this response.
        return p1.toProofreadPage {
            p1.run {
                items.map { model ->
                    model.run {
                        // Arguments are positional, so reordering them could silently swap fields
                        // of the same type, such as the ids or the two times.
                        ProofreadItem(
                            id,
                            bookId,
                            chapterId,
                            content,
                            errorContent,
                            status,
                            createTime,
                            updateTime,
                            userId
                        )
                    }
                }
            }
        }
    }
}
