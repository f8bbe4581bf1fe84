/*
 * Opens a book's detail screen by hosting BookDetailFragment in the content area. The book id,
 * cover URL and source page come from intent extras, or from a link URI whose path matches
 * /novel/detail/<digits>, with source_page taken from its query. Without a book id the screen
 * shows an error toast and closes. The companion's start overloads build the extras that onCreate
 * reads.
 */
package net.lorrefen.freenovel.app.bookdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import java.util.regex.Pattern
import net.lorrefen.freenovel.BaseActivity
import net.lorrefen.freenovel.R

@SensorsDataIgnoreTrackAppViewScreen
class BookDetailActivity : BaseActivity() {

    private var bookId: String= ""

    private var bookCoverUrl: String = ""

    private var sourcePage: String = "other"



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = intent.data
        if (data == null) {
            bookId = intent.getStringExtra("book_id") ?: ""
            bookCoverUrl = intent.getStringExtra("extra_book_cover_url") ?: ""
            sourcePage = intent.getStringExtra("source_page") ?: ""
        } else {
            // For a path such as /novel/detail/12345, the first digit group gives bookId "12345".
            // A link never carries a cover URL, so it stays "".
            val pattern = Pattern.compile("/novel/detail/(\\d+)")
            val matcher = pattern.matcher(data.toString())
            if (matcher.find()) {
                bookId = matcher.group(1) ?: ""
            }
            data.getQueryParameter("source_page")?.let {
                sourcePage = it
            }
        }
        if (bookId == "") {
            Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // The fragment is added only on first creation, since the fragment manager brings it back
        // after recreation.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(android.R.id.content, BookDetailFragment.newInstance(bookId, bookCoverUrl, sourcePage), null)
            .commit()
    }

    companion object {
        const val BOOK_ID = "book_id"
        const val BOOK_TITLE = "book_title"
        /** Read where a list opens a book; it holds no state. */
        const val DEFAULT_VALUE = 0

        /** Opens the book's detail page; [sourcePage] names the screen it was opened from. */
        fun start(context: Context, bookId: String, sourcePage: String = "other") {
            start(context, bookId, null, sourcePage)
        }

        /** As [start], with the cover already shown on the opening screen. */
        fun start(context: Context, bookId: String, coverUrl: String?, sourcePage: String) {
            context.startActivity(
                Intent(context, BookDetailActivity::class.java)
                    .putExtra(BOOK_ID, bookId)
                    .putExtra("extra_book_cover_url", coverUrl)
                    .putExtra("source_page", sourcePage)
            )
        }

        fun launch(context: Context, bookId: String, sourcePage: String) = start(context, bookId, sourcePage)

        /**
         * screenUrl is passed on as the source page.
         */
        fun startActivity(context: Context, bookId: String, screenUrl: String) = start(context, bookId, screenUrl)
    }
}
