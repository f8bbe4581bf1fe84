package net.lorrefen.freenovel.app.comment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import net.lorrefen.freenovel.BaseActivity
import net.lorrefen.freenovel.ScreenPartSupplier

@SensorsDataIgnoreTrackAppViewScreen
class BookCommentListActivity : BaseActivity() {
    /**
     * Reading the extras is deferred until first use. If "is_author" is absent, it falls back to
     * false.
     */
    private val contentFragment by lazy {
        ScreenPartSupplier(this, 3).invoke() as BookCommentListFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added straight into the window's content view, so this activity has no
        // layout of its own.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(android.R.id.content, contentFragment)
            }
        }
    }

    companion object {
        /** The comments of a book from the reader, opened at [position] with [chapterId]'s chapter. */
        fun createIntent(context: Context, bookId: String, position: Int, chapterId: Int, sourcePage: String) =
            Intent(context, BookCommentListActivity::class.java)
                .putExtra("book_id", bookId)
                .putExtra("position", position)
                .putExtra("chapter_id", chapterId)
                .putExtra("source_page", sourcePage)

        /** The comments of a book from its detail page; [isAuthor] when the signed-in user wrote it. */
        fun createReaderIntent(context: Context, bookId: String, position: Int, isAuthor: Boolean, sourcePage: String) =
            Intent(context, BookCommentListActivity::class.java)
                .putExtra("book_id", bookId)
                .putExtra("position", position)
                .putExtra("is_author", isAuthor)
                .putExtra("source_page", sourcePage)
    }
}
