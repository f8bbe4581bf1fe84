package net.lorrefen.freenovel.app.feedback.user

import android.os.Bundle
import androidx.fragment.app.commit
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import net.lorrefen.freenovel.BaseActivity

@SensorsDataIgnoreTrackAppViewScreen
class UserFeedBackActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fm = supportFragmentManager
        // Replacing on every create, including recreation, swaps any restored fragment for a fresh
        // one.
        fm.commit {
            replace(android.R.id.content, UserFeedBackFragment(), null)
        }
    }
}
