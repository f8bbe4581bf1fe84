/*
 * Hosts the chapter index screen: start() packs a book id and name into the intent, and onCreate
 * hands them to BookIndexFragment, which fills the whole content area.
 */
package net.lorrefen.freenovel.app.bookdetail.index

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import net.lorrefen.freenovel.BaseActivity

@SensorsDataIgnoreTrackAppViewScreen
class BookIndexActivity: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh launch; after recreation the fragment manager restores the fragment
        // itself, and adding another would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.commit {
            // Missing extras become empty strings, and the fragment then never calls
            // loadSubscription.
            replace(android.R.id.content, BookIndexFragment.create(
                bookId = intent?.getStringExtra("book_id")?: "",
                bookName = intent?.getStringExtra("book_name")?: ""
            ))
        }
    }

    companion object {
        /** The chapter index of a book. */
        fun start(context: Context, bookId: String, bookName: String) {
            context.startActivity(
                Intent(context, BookIndexActivity::class.java)
                    .putExtra("book_id", bookId)
                    .putExtra("book_name", bookName)
            )
        }
    }
}
