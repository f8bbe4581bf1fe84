/*
 * Hosts TopFansFragment in the activity's content view and passes it the book id, last chapter id
 * and chapter count read from the launching intent. The fragment is added only on the first
 * create, because after recreation the fragment manager restores it.
 */
package net.lorrefen.freenovel.app.bookdetail.topfans

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.o_2
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import net.lorrefen.freenovel.BaseActivity

@SensorsDataIgnoreTrackAppViewScreen
class TopFansActivity: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Result code 1111 is set at the start, so the caller receives it when the activity
        // finishes unless a later call replaces it.
        setResult(1111)
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            // A missing string extra becomes an empty string and a missing count becomes 0.
            val bookId = intent.getStringExtra("book_id")?:""
            val lastChapterId = intent.getStringExtra("lastChapterId")?:""
            val chapterCount = intent.getIntExtra("chapterCount", 0)
            add(android.R.id.content, TopFansFragment().apply {
                arguments = o_2.bundleWith(
                    "book_id", bookId,
                    "lastChapterId", lastChapterId
                ).apply {
                    putInt("chapterCount", chapterCount)
                }
            }, null)
        }.commit()
    }
    companion object {
        const val  DEFAULT_CODE = 0

        /** The book's top fans; the last chapter and the chapter count pass on to the reader. */
        fun createIntent(context: Context, bookId: String, lastChapterId: String, chapterCount: Int) =
            Intent(context, TopFansActivity::class.java)
                .putExtra("book_id", bookId)
                .putExtra("lastChapterId", lastChapterId)
                .putExtra("chapterCount", chapterCount)

        /**
         * Builds the same intent as createIntent.
         */
        fun getIntent(context: Context, bookId: String, lastChapterId: String, chapterCount: Int) =
            createIntent(context, bookId, lastChapterId, chapterCount)
    }
}
