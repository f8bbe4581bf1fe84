/*
 * Hosts SettingsFragment in the content view, and offers a static launcher. The fragment is added
 * only when there is no saved state, which avoids a duplicate after recreation.
 */
package net.lorrefen.freenovel.app.settings

import android.content.Intent
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.commit
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import app.account.SettingsFragment
import net.lorrefen.freenovel.BaseActivity

@SensorsDataIgnoreTrackAppViewScreen
class SettingsActivity : BaseActivity() {

    companion object {
        /**
         * Starts this activity with an explicit intent that carries no extras.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, SettingsActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(android.R.id.content, SettingsFragment())
        }
    }
}
