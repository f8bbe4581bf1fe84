package com.elritix.data

import com.elritix.data.network.model.ChapterAudioInfoModel
import com.elritix.domain.entity.ChapterAudioInfo

/**
 * Converts the chapter audio info model to the domain entity through i_2.Z.
 */
object BookAudioDataRepositoryGetChapterAudioInfo13 : (ChapterAudioInfoModel) -> ChapterAudioInfo {
    override fun invoke(it: ChapterAudioInfoModel): ChapterAudioInfo {
        return com.facebook.appevents.i_2.Z(it)
    }
}
