package net.lorrefen.freenovel.app.comment

import android.os.Bundle
import androidx.fragment.app.commit
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import net.lorrefen.freenovel.BaseActivity

@SensorsDataIgnoreTrackAppViewScreen
class BookCommentListActivity : BaseActivity() {
    /**
     * Reading the extras is deferred until first use. If IS_AUTHOR_KEY is absent, it falls back to
     * false.
     */
    private val contentFragment by lazy {
        BookCommentListFragment.newInstance(
            intent.getParcelableExtra(
                ORIGIN_BOOK_KEY),
            intent.getParcelableExtra(
                COMMENT_KEY),
            intent.getBooleanExtra(IS_AUTHOR_KEY,
                false))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added straight into the window's content view, so this activity has no
        // layout of its own.
        supportFragmentManager.commit {
            add(android.R.id.content, contentFragment)
        }
    }
}
