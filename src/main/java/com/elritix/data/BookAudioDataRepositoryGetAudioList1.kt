/*
 * Wraps the chapter list of a chapter audios network model in the domain ChapterAudios.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterAudiosModel
import app.model.ChapterAudios

object BookAudioDataRepositoryGetAudioList1 : (ChapterAudiosModel) -> ChapterAudios {
    override fun invoke(it: ChapterAudiosModel): ChapterAudios {
        return ChapterAudios(it.chapters)
    }

}
