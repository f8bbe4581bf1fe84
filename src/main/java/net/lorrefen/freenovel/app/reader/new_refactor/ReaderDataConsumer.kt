package net.lorrefen.freenovel.app.reader.new_refactor

import cache.ChapterCache
import app.model.ChapterCommentDataItem
import app.model.ChapterDetail

// Kind 0 caches and publishes comment data under the key; other kinds keep the detail loaded for key 0.
class ReaderDataConsumer(
    val key: Int,
    val kind: Int,
    val viewModel: ReaderChapterViewModel
) : (Any?) -> Any? {
    override fun invoke(data: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast throws if kind 0 receives anything but comment data.
                val comment = data as ChapterCommentDataItem
                ChapterCache.comments.put(key, comment)
                // The cache is filled before publishing, so subscribers reading the cache find the
                // entry.
                viewModel.voiceSubject.onNext(Pair(key, comment))
            }
            else -> {
                val detail = data as ChapterDetail?
                if (key == 0) {
                    // For key 0 a null detail throws here; other keys ignore the data.
                    viewModel.mCurrentChapter = detail!!
                }
            }
        }
        return Unit
    }
}
