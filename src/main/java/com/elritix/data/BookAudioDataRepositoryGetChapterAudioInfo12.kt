package com.elritix.data

import com.elritix.data.network.model.ChapterAudioInfoModel
import androidx.credentials.t_2
import app.model.ChapterAudioInfo

/**
 * Converts the chapter audio info model to the domain entity through t_2.toChapterAudioInfo.
 */
object BookAudioDataRepositoryGetChapterAudioInfo12 : (ChapterAudioInfoModel) -> ChapterAudioInfo {
    override fun invoke(it: ChapterAudioInfoModel): ChapterAudioInfo {
        return t_2.toChapterAudioInfo(it)
    }
}
