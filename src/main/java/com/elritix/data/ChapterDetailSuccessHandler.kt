/*
 * Wraps a callback and forwards every chapter-detail response to it unchanged, adding no behaviour
 * of its own.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterDetailNewModel

internal class ChapterDetailSuccessHandler(val handleSuccess: (ChapterDetailNewModel) -> Unit) : (ChapterDetailNewModel) -> Unit {
    override fun invoke(detail: ChapterDetailNewModel) {
        handleSuccess(detail)
    }
}
