/*
 * Opens the book list for one tag, either from a deep-link URI or from extras set by
 * openTagBookList. It hosts TagBookListFragment in the content view and passes the keyword and
 * section id to it as arguments.
 */
package net.lorrefen.freenovel.app.tag

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import net.lorrefen.freenovel.BaseActivity
import app.listeners.TagBookListFragment

@SensorsDataIgnoreTrackAppViewScreen
class TagBookListActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val keyword =
            intent.data.let {
                // When the intent carries a URI, the query is used and extras are ignored. For
                // example, "?keyword=x&section_id=2" gives keyword "x" and section "2". A missing
                // keyword becomes an empty string.
                if (it == null) intent.getStringExtra("keyword") else it.getQueryParameter("keyword")
            } ?: ""
        val sectionId: String? =
            intent.data.let {
                // Unlike keyword, the section id stays null when absent.
                if (it == null) intent.getStringExtra("section_id") else it.getQueryParameter("section_id")
            }
        // This runs only on first creation. After recreation, the fragment manager restores the
        // existing fragment, so a second one is not stacked.
        if (savedInstanceState == null) supportFragmentManager.commit {
            replace(
                android.R.id.content,
                TagBookListFragment().apply {
                    arguments =
                        bundleOf(
                            "keyword" to keyword,
                            "section_id" to sectionId,
                        )
                },
            )
        }
    }

    companion object {
        const val DEFAULT_INT = 0

        /** Opens the books of the tag [keyword], within section [sectionId] when one is given. */
        @JvmStatic
        fun openTagBookList(context: Context, keyword: String, sectionId: String?) {
            context.startActivity(
                Intent(context, TagBookListActivity::class.java)
                    .putExtra("keyword", keyword)
                    .putExtra("section_id", sectionId),
            )
        }
    }
}
