/*
 * Hosts the feedback list screen as an activity whose whole content area is one
 * UserFeedBackFragment, opened through the companion helper. The annotation keeps the analytics
 * SDK from auto-tracking this activity's screen view, leaving that to the fragment's
 * ScreenAutoTracker.
 */
package net.lorrefen.freenovel.app.feedback.user

import android.content.Intent
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.commit
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import net.lorrefen.freenovel.BaseActivity

@SensorsDataIgnoreTrackAppViewScreen
class UserFeedBackActivity : BaseActivity() {
    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, UserFeedBackActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fm = supportFragmentManager
        // Replacing only on first create; on recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            fm.commit {
                // android.R.id.content puts the fragment straight into the activity's root view,
                // so the activity inflates no layout of its own.
                replace(android.R.id.content, UserFeedBackFragment(), null)
            }
        }
    }
}
