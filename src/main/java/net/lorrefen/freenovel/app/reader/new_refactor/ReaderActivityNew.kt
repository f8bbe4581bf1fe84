package net.lorrefen.freenovel.app.reader.new_refactor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import net.lorrefen.freenovel.BaseActivity

/** The reader screen: it hosts ReaderFragmentNew on the book and chapter of its intent. */
class ReaderActivityNew : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            val fragment = ReaderFragmentNew().apply {
                arguments = bundleOf(
                    "book_id" to intent.getIntExtra("book_id", 0),
                    "chapter_id" to (intent.getStringExtra("chapter_id")?.toIntOrNull() ?: 0),
                    "source_page" to (intent.getStringExtra("source") ?: "other")
                )
            }
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, null).commit()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun createIntent(context: Context, source: String, bookId: Int, index: Int, chapterId: String): Intent =
            Intent(context, ReaderActivityNew::class.java)
                .putExtra("source", source)
                .putExtra("book_id", bookId)
                .putExtra("index", index)
                .putExtra("chapter_id", chapterId)

        /** Opens the reader at [bookId]; [chapterId] 0 opens it where reading stopped, a book not read yet at its first chapter (ReaderChapterViewModel.loadChapterList). */
        @JvmStatic
        fun start(context: Context, bookId: Int, chapterId: Int = 0, source: String = "") {
            context.startActivity(createIntent(context, source, bookId, DEFAULT_VALUE, chapterId.toString()))
        }
    }
}
