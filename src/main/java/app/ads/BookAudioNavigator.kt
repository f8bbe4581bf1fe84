package app.ads

import android.content.Context
import android.content.Intent

/**
 * Opens the audio player (AudioActivity) for a book, with the extras AudioActivity reads:
 * book_id, chapter_id (0: the book's current chapter) and audio_chapter_change.
 */
class BookAudioNavigator(val id: Int) {
    companion object {
        /** AudioActivity.NO_VALUE: zero is "not set". */
        private const val NO_VALUE = 0

        fun open(context: Context, bookId: Int, chapterId: Int = NO_VALUE, chapterChange: Boolean = false) {
            val intent = Intent().setClassName(context, "net.lorrefen.freenovel.app.audio.ui.AudioActivity")
                .putExtra("book_id", bookId)
                .putExtra("chapter_id", chapterId)
                .putExtra("audio_chapter_change", chapterChange)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        fun openAudioBook(context: Context, bookId: Int) = open(context, bookId)

        fun navigate(context: Context, bookId: Int) = open(context, bookId)

        /**
         * The compiled form of open with its default arguments: defaultMask has bit 2 set when the
         * chapter is left to its default and bit 3 when the chapter change is (12: both).
         */
        fun start(context: Context, bookId: Int, chapterId: Int?, defaultMask: Int) =
            open(context, bookId, if (defaultMask and 4 != 0) NO_VALUE else chapterId ?: NO_VALUE)
    }
}
