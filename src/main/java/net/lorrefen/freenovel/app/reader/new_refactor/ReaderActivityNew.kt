package net.lorrefen.freenovel.app.reader.new_refactor

import android.content.Context
import android.content.Intent
import net.lorrefen.freenovel.BaseActivity

/** The reader screen (the reader part fills it in: it hosts ReaderFragmentNew). */
class ReaderActivityNew : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun createIntent(context: Context, source: String, bookId: Int, index: Int, chapterId: String): Intent =
            Intent(context, ReaderActivityNew::class.java)
                .putExtra("source", source)
                .putExtra("book_id", bookId)
                .putExtra("index", index)
                .putExtra("chapter_id", chapterId)

        /** Opens the reader at [bookId]; [chapterId] 0 means where the reader left off. */
        @JvmStatic
        fun start(context: Context, bookId: Int, chapterId: Int = 0, source: String = "") {
            context.startActivity(createIntent(context, source, bookId, DEFAULT_VALUE, chapterId.toString()))
        }
    }
}
