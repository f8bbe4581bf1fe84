/*
 * Shows a GenreBooksFragment as the whole screen. The launching intent's title, group id and
 * optional subclass id are passed on as the fragment's arguments.
 */
package net.lorrefen.freenovel.app.genre.more

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import app.genre.books.GenreBooksFragment
import net.lorrefen.freenovel.BaseActivity

@SensorsDataIgnoreTrackAppViewScreen
class GenreMoreActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only on first creation; on recreation the restored one is kept.
        if (savedInstanceState == null) supportFragmentManager.commit {
            // A missing title or group id becomes an empty string, so the fragment always gets
            // both keys.
            val groupTitle = intent.getStringExtra("title").orEmpty()
            val groupId = intent.getStringExtra("group_id").orEmpty()
            val subsClassId = intent.getStringExtra("subs_class_id")
            val f = GenreBooksFragment().apply {
                val arg = bundleOf("title" to groupTitle, "group_id" to groupId)
                // The subclass key is added only when the intent carried it, so the fragment can
                // tell "absent" from "empty".
                if (subsClassId != null) {
                    arg.putString("subs_class_id", subsClassId)
                }
                arguments = arg
            }
            // Placing it in android.R.id.content makes the fragment fill the activity without a
            // layout of its own.
            add(android.R.id.content, f)
        }
    }
}
