package mapper

import app.model.ChapterAudioInfo
import net.lorrefen.freenovel.app.audio.model.ChapterAudioItem

/** A chapter's loaded audio as the item the player queues. */
object AudioMapper {

    /** Chapter and book name, duration in seconds, file, chapter id as media id, from the start. */
    @JvmStatic
    fun toPlayable(info: ChapterAudioInfo, audioType: Int): ChapterAudioItem {
        val detail = info.audioDetail
        return ChapterAudioItem(
            detail.chapterName,
            detail.bookName,
            detail.during,
            detail.filePath,
            detail.chapterId.toString(),
            0,
            detail.bookCover?.vert ?: "",
            audioType
        )
    }
}
