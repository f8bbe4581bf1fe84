package net.lorrefen.freenovel.app.bookdetail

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
            // A missing source_page extra becomes "" rather than the "other" default.
            sourcePage = intent.getStringExtra("source_page") ?: ""
        } else {
            // Deep links carry the id in the path, for example /novel/detail/123 gives "123"; only
            // digits match.
            val pattern = Pattern.compile("/novel/detail/(\\d+)")
            val matcher = pattern.matcher(data.toString())
            if (matcher.find()) {
                bookId = matcher.group(1) ?: ""
            }
            data.getQueryParameter("source_page")?.let {
                sourcePage = it
            }
        }
        // Either entry path can leave the id empty; the screen closes rather than load a book
        // without an id.
        if (bookId == "") {
            Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        supportFragmentManager.beginTransaction()
            .add(android.R.id.content, BookDetailFragment.newInstance(bookId, bookCoverUrl, sourcePage), null)
            .commit()
    }

}
