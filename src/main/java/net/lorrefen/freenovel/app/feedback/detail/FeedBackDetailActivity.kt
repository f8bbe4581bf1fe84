package net.lorrefen.freenovel.app.feedback.detail

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.commit

import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

import net.lorrefen.freenovel.BaseActivity

@SensorsDataIgnoreTrackAppViewScreen
class FeedBackDetailActivity : BaseActivity() {
    companion object{
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) supportFragmentManager.commit {
            // A missing "feed_id" extra falls back to 0, which the fragment then receives as its
            // feed id.
            val feedId = DEFAULT_VALUE
            intent.getIntExtra("feed_id", feedId).run {
                // The fragment is added on the first create only; recreation after a config
                // change keeps the restored one.
                add(android.R.id.content, FeedBackDetailFragment().apply { arguments = bundleOf("feed_id" to this@run) })
            }
        }
    }
}
