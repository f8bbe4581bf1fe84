/*
 * Hosts ProfileFragment in the activity's content view, and companion startActivity needs only a
 * Context to open it.
 */
package net.lorrefen.freenovel.app.profile

import android.content.Intent
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.commit
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import net.lorrefen.freenovel.BaseActivity

@SensorsDataIgnoreTrackAppViewScreen
class ProfileActivity : BaseActivity() {

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, ProfileActivity::class.java))
        }
    }
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The fragment is added only on first creation; after recreation the restored one is kept.
    if (savedInstanceState == null) {
      // The commit is queued rather than run at once, so the fragment is not yet added when this
      // line returns.
      supportFragmentManager.commit {
        add(android.R.id.content, ProfileFragment())
      }
    }
  }
}
